/*
 * Binds five views of a HomeHzxtActivity layout to that activity's fields, and later clears them.
 * The constructor looks up each view by id under a source view and assigns it to the matching
 * target field. unbind nulls those same fields and forgets the target, so each binding can be
 * unbound only once.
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

public class HomeHzxtActivity_ViewBinding implements Unbinder {
  private HomeHzxtActivity target;

  @UiThread
  public HomeHzxtActivity_ViewBinding(HomeHzxtActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeHzxtActivity_ViewBinding(HomeHzxtActivity target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given class; the quoted text names the field in the
    // error raised when the view is missing or has the wrong type.
    target.commonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'commonBack'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.brandImg = Utils.findRequiredViewAsType(source, R.id.home_xtfc_grid_img, "field 'brandImg'", ImageView.class);
    target.homeXtfcGrid = Utils.findRequiredViewAsType(source, R.id.home_xtfc_grid, "field 'homeXtfcGrid'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHzxtActivity target = this.target;
    // The target is cleared below, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.brandImg = null;
    target.homeXtfcGrid = null;
  }
}
