/*
 * Connects HomeFragment's layout to its fields: four ImageViews, four MyGridViews and a LampView
 * are looked up by id. Each of the four ImageViews gets a click listener that forwards to the
 * fragment's single onClick, which tells them apart by the view it receives. Each clickable view
 * is also kept in its own field here so unbind can remove its listener after the fragment's
 * references are nulled. Every lookup is required, so a missing or mistyped id fails in the
 * constructor.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.MyGridView;
import io.dcloud.HBuilder.video.util.gg.LampView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of these four fields mirrors one clickable ImageView and exists so unbind can detach its
   * listener.
   */
  private View homeSearchClickView;

  private View homeShareClickView;

  private View homeCategoryClickView;

  private View homeAdInfoClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView keeps the untyped view at hand for the listener and
    // for the field above.
    view = Utils.findRequiredView(source, R.id.home_search, "field 'homeSearch' and method 'onClick'");
    target.homeSearch = Utils.castView(view, R.id.home_search, "field 'homeSearch'", ImageView.class);
    homeSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_share, "field 'homeShare' and method 'onClick'");
    target.homeShare = Utils.castView(view, R.id.home_share, "field 'homeShare'", ImageView.class);
    homeShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeGridlist = Utils.findRequiredViewAsType(source, R.id.home_gridlist, "field 'homeGridlist'", MyGridView.class);
    target.homeList = Utils.findRequiredViewAsType(source, R.id.home_list, "field 'homeList'", MyGridView.class);
    target.home_gg = Utils.findRequiredViewAsType(source, R.id.home_gg, "field 'home_gg'", LampView.class);
    target.home_good_list = Utils.findRequiredViewAsType(source, R.id.home_good_list, "field 'home_good_list'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.home_category, "field 'home_category' and method 'onClick'");
    target.home_category = Utils.castView(view, R.id.home_category, "field 'home_category'", ImageView.class);
    homeCategoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is home_ad_info but the field is home_ad, and the error text names the field, so a
    // failure here mentions home_ad.
    view = Utils.findRequiredView(source, R.id.home_ad_info, "field 'home_ad' and method 'onClick'");
    target.home_ad = Utils.castView(view, R.id.home_ad_info, "field 'home_ad'", ImageView.class);
    homeAdInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.home_teach_list = Utils.findRequiredViewAsType(source, R.id.home_teach_list, "field 'home_teach_list'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeSearch = null;
    target.homeShare = null;
    target.homeGridlist = null;
    target.homeList = null;
    target.home_gg = null;
    target.home_good_list = null;
    target.home_category = null;
    target.home_ad = null;
    target.home_teach_list = null;

    // Listeners are removed after the target fields are nulled; this works because these views are
    // held here rather than read from the fragment.
    homeSearchClickView.setOnClickListener(null);
    homeSearchClickView = null;
    homeShareClickView.setOnClickListener(null);
    homeShareClickView = null;
    homeCategoryClickView.setOnClickListener(null);
    homeCategoryClickView = null;
    homeAdInfoClickView.setOnClickListener(null);
    homeAdInfoClickView = null;
  }
}
