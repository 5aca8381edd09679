/*
 * Binds the views of an AgoraFragment layout to its fields and clears them again: three TextViews
 * and a MyGridView are looked up by id in the source view, and a missing id or wrong type fails in
 * the constructor. The constructor runs on the UI thread before unbind, and unbind may be called
 * only once.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.MyGridView;

public class AgoraFragment_ViewBinding implements Unbinder {
  private AgoraFragment target;

  @UiThread
  public AgoraFragment_ViewBinding(AgoraFragment target, View source) {
    this.target = target;

    target.commonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'commonBack'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.agoraGg = Utils.findRequiredViewAsType(source, R.id.agora_gg, "field 'agoraGg'", TextView.class);
    target.agoraGrid = Utils.findRequiredViewAsType(source, R.id.agora_grid, "field 'agoraGrid'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgoraFragment target = this.target;
    // A second unbind finds target already null and fails here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.agoraGg = null;
    target.agoraGrid = null;
  }
}
