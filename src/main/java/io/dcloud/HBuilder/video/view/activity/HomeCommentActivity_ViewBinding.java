/*
 * Connects HomeCommentActivity's annotated view fields to the views in its layout, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root view. Each binding can be unbound only once.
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

public class HomeCommentActivity_ViewBinding implements Unbinder {
  private HomeCommentActivity target;

  @UiThread
  public HomeCommentActivity_ViewBinding(HomeCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCommentActivity_ViewBinding(HomeCommentActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes
    // findRequiredViewAsType throw with the quoted field name in its message.
    target.commonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'commonBack'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.home_comment_grid_img = Utils.findRequiredViewAsType(source, R.id.home_comment_grid_img, "field 'home_comment_grid_img'", ImageView.class);
    target.homeCommentGrid = Utils.findRequiredViewAsType(source, R.id.home_comment_grid, "field 'homeCommentGrid'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCommentActivity target = this.target;
    // Because target is nulled right after this check, a second unbind fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.home_comment_grid_img = null;
    target.homeCommentGrid = null;
  }
}
