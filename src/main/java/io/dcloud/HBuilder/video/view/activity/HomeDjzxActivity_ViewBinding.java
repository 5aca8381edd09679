/*
 * Connects HomeDjzxActivity's annotated fields to views in its layout and clears them again on
 * unbind. The constructor looks up each view by id and checks its type. unbind nulls the same five
 * fields.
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

public class HomeDjzxActivity_ViewBinding implements Unbinder {
  private HomeDjzxActivity target;

  @UiThread
  public HomeDjzxActivity_ViewBinding(HomeDjzxActivity target) {
    // With no explicit root, the lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDjzxActivity_ViewBinding(HomeDjzxActivity target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing or the view is not of the given type; the
    // quoted field name appears in that error.
    target.commonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'commonBack'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.homeBrandGrid = Utils.findRequiredViewAsType(source, R.id.home_brand_grid, "field 'homeBrandGrid'", MyGridView.class);
    target.imgmax = Utils.findRequiredViewAsType(source, R.id.home_dj_imgmax, "field 'imgmax'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDjzxActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.homeBrandGrid = null;
    target.imgmax = null;
  }
}
