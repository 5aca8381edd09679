/*
 * Links MainActivity's annotated view fields to views in its layout and later clears them. Each
 * constructor looks up every id under a root view and assigns the cast view to the matching field.
 * unbind sets the fields and the stored target to null, so it can succeed only once per binding.
 */
package io.dcloud.HBuilder.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception if the id is missing under source or the view is not of the
    // given class. The description string names the field in that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.ivMenuHome = Utils.findRequiredViewAsType(source, R.id.iv_menu_home, "field 'ivMenuHome'", ImageView.class);
    target.tvMenuHome = Utils.findRequiredViewAsType(source, R.id.tv_menu_home, "field 'tvMenuHome'", TextView.class);
    target.llMenuHome = Utils.findRequiredViewAsType(source, R.id.ll_menu_home, "field 'llMenuHome'", LinearLayout.class);
    target.ivMenuHot = Utils.findRequiredViewAsType(source, R.id.iv_menu_hot, "field 'ivMenuHot'", ImageView.class);
    target.tvMenuHot = Utils.findRequiredViewAsType(source, R.id.tv_menu_hot, "field 'tvMenuHot'", TextView.class);
    target.llMenuHot = Utils.findRequiredViewAsType(source, R.id.ll_menu_hot, "field 'llMenuHot'", LinearLayout.class);
    target.ivMenuTalk = Utils.findRequiredViewAsType(source, R.id.iv_menu_talk, "field 'ivMenuTalk'", ImageView.class);
    target.tvMenuTalk = Utils.findRequiredViewAsType(source, R.id.tv_menu_talk, "field 'tvMenuTalk'", TextView.class);
    target.llMenuTalk = Utils.findRequiredViewAsType(source, R.id.ll_menu_talk, "field 'llMenuTalk'", LinearLayout.class);
    target.ivMenuMe = Utils.findRequiredViewAsType(source, R.id.iv_menu_me, "field 'ivMenuMe'", ImageView.class);
    target.tvMenuMe = Utils.findRequiredViewAsType(source, R.id.tv_menu_me, "field 'tvMenuMe'", TextView.class);
    target.llMenuMe = Utils.findRequiredViewAsType(source, R.id.ll_menu_me, "field 'llMenuMe'", LinearLayout.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is set to null before the fields, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.ivMenuHome = null;
    target.tvMenuHome = null;
    target.llMenuHome = null;
    target.ivMenuHot = null;
    target.tvMenuHot = null;
    target.llMenuHot = null;
    target.ivMenuTalk = null;
    target.tvMenuTalk = null;
    target.llMenuTalk = null;
    target.ivMenuMe = null;
    target.tvMenuMe = null;
    target.llMenuMe = null;
    target.llMenu = null;
  }
}
