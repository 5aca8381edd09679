/*
 * Binds LampView's lampView field to the VerticalLampView with id lamp_view under a source view.
 * unbind clears the field and drops the target, so calling unbind twice throws
 * IllegalStateException.
 */
package io.dcloud.HBuilder.video.util.gg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

public class LampView_ViewBinding implements Unbinder {
    private LampView target;

    @UiThread
    public LampView_ViewBinding(LampView target) {
        // The target is also the search root here, which requires LampView to be a View.
        this(target, target);
    }

    @UiThread
    public LampView_ViewBinding(LampView target, View source) {
        this.target = target;

        // Binding fails immediately if lamp_view is absent from the source or is not a
        // VerticalLampView.
        target.lampView = Utils.findRequiredViewAsType(source, R.id.lamp_view, "field 'lampView'", VerticalLampView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LampView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lampView = null;
    }
}
