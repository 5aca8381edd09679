/*
 * Binds LampView1's lampView field to the VerticalLampView with id lamp_view found inside a source
 * view. unbind nulls both that field and the stored target, so a second unbind call throws
 * IllegalStateException.
 */
package io.dcloud.HBuilder.video.util.gg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

public class LampView1_ViewBinding implements Unbinder {
    private LampView1 target;

    @UiThread
    public LampView1_ViewBinding(LampView1 target) {
        // Passing the target as its own source makes the target the root view to search, which
        // compiles only because LampView1 is a View.
        this(target, target);
    }

    @UiThread
    public LampView1_ViewBinding(LampView1 target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the source has no lamp_view or if that view
        // is not a VerticalLampView.
        target.lampView = Utils.findRequiredViewAsType(source, R.id.lamp_view, "field 'lampView'", VerticalLampView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LampView1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lampView = null;
    }
}
