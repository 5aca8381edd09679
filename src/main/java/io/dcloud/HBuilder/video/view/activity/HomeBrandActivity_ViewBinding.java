/*
 * Fills HomeBrandActivity's back, title and image views and its grid from the source view. Binding
 * throws if any id is missing or has the wrong type. No click listeners are set, because the
 * activity installs its own handlers. unbind clears the four fields once and throws if it is
 * called again.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.MyGridView;

public class HomeBrandActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks the binding as finished.
   */
  private HomeBrandActivity target;

  @UiThread
  public HomeBrandActivity_ViewBinding(HomeBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeBrandActivity_ViewBinding(HomeBrandActivity target, View source) {
    this.target = target;

    target.commonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'commonBack'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    // The grid must be a MyGridView, because the field's type is checked when it is looked up.
    target.brandGird = Utils.findRequiredViewAsType(source, R.id.home_brand_gird, "field 'brandGird'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBrandActivity target = this.target;
    // Rejects a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.brandGird = null;
  }
}
