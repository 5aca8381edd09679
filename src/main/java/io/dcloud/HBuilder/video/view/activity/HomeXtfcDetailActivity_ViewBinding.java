/*
 * Binds HomeXtfcDetailActivity's views from a root view into its fields and routes clicks on the
 * back view to the activity's Onclick. unbind reverses both steps. The constructor must run before
 * the activity reads those fields, and unbind may run only once.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.HorizontalListView;
import io.dcloud.HBuilder.video.util.MyGridView;

public class HomeXtfcDetailActivity_ViewBinding implements Unbinder {
  private HomeXtfcDetailActivity target;

  /**
   * Back view kept so unbind can remove the click listener, which holds a reference to the
   * activity.
   */
  private View view2131230843;

  @UiThread
  public HomeXtfcDetailActivity_ViewBinding(HomeXtfcDetailActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeXtfcDetailActivity_ViewBinding(final HomeXtfcDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'Onclick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131230843 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.homeHztxMaxImg = Utils.findRequiredViewAsType(source, R.id.home_hztx_max_img, "field 'homeHztxMaxImg'", ImageView.class);
    target.titleGrid = Utils.findRequiredViewAsType(source, R.id.home_hzxt_title_grid, "field 'titleGrid'", HorizontalListView.class);
    target.homeHzxtGrid = Utils.findRequiredViewAsType(source, R.id.home_hzxt_grid, "field 'homeHzxtGrid'", MyGridView.class);
    target.hzxtWebview = Utils.findRequiredViewAsType(source, R.id.home_hzxt_webview, "field 'hzxtWebview'", WebView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.home_hztx_scr, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeXtfcDetailActivity target = this.target;
    // A second unbind fails here instead of clearing fields on a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.homeHztxMaxImg = null;
    target.titleGrid = null;
    target.homeHzxtGrid = null;
    target.hzxtWebview = null;
    target.mScrollView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
  }
}
