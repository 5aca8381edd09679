/*
 * Connects HomeJyingActivity's fields to views of its layout and routes clicks on the back control
 * and the four tab labels into the activity's onClick. For each clickable view, the constructor
 * keeps the view in a private field so unbind can later detach its listener. Views that are not
 * clickable are only assigned. unbind first nulls the target's fields and then removes the five
 * listeners; calling it a second time throws.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.NoScrollViewPager;

public class HomeJyingActivity_ViewBinding implements Unbinder {
  private HomeJyingActivity target;

  /**
   * Holds the back view so unbind can remove its listener; the four fields below do the same for
   * the tab labels.
   */
  private View view2131230843;

  private View view2131230968;

  private View view2131230966;

  private View view2131230965;

  private View view2131230963;

  @UiThread
  public HomeJyingActivity_ViewBinding(HomeJyingActivity target) {
    // Uses the window's decor view as the search root, which requires the activity's layout to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeJyingActivity_ViewBinding(final HomeJyingActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method, because this one view serves as both.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131230843 = view;
    // Each debouncing listener forwards the clicked view to target.onClick, which picks the action
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.homeJyImg = Utils.findRequiredViewAsType(source, R.id.home_jy_img, "field 'homeJyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_jy_xtfc, "field 'homeJyXtfc' and method 'onClick'");
    target.homeJyXtfc = Utils.castView(view, R.id.home_jy_xtfc, "field 'homeJyXtfc'", TextView.class);
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_jy_txfc, "field 'homeJyTxfc' and method 'onClick'");
    target.homeJyTxfc = Utils.castView(view, R.id.home_jy_txfc, "field 'homeJyTxfc'", TextView.class);
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_jy_tdfc, "field 'homeJyTdfc' and method 'onClick'");
    target.homeJyTdfc = Utils.castView(view, R.id.home_jy_tdfc, "field 'homeJyTdfc'", TextView.class);
    view2131230965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_jy_dpfc, "field 'homeJyDpfc' and method 'onClick'");
    target.homeJyDpfc = Utils.castView(view, R.id.home_jy_dpfc, "field 'homeJyDpfc'", TextView.class);
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager only receives a field assignment; it gets no listener and so needs no private
    // reference.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.home_jy_viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeJyingActivity target = this.target;
    // After the first unbind the target is null, so repeating the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.homeJyImg = null;
    target.homeJyXtfc = null;
    target.homeJyTxfc = null;
    target.homeJyTdfc = null;
    target.homeJyDpfc = null;
    target.viewpager = null;

    // Detaching the listeners drops the anonymous instances, which hold the captured activity.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
  }
}
