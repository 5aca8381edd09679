/*
 * Connects a ShopGridActivity to its header, its grid and its three sort tabs, and sends taps on
 * the tabs to the activity's Onclick. The constructor resolves every id from the given root view,
 * and unbind reverses the binding a single time. The back view is only bound here, because the
 * activity attaches its own listener to it.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.MyGridView;

public class ShopGridActivity_ViewBinding implements Unbinder {
  private ShopGridActivity target;

  /**
   * These three fields hold the sort tabs, so unbind can still detach their listeners after the
   * activity's fields are cleared.
   */
  private View view2131231491;

  private View view2131231492;

  private View view2131231493;

  @UiThread
  public ShopGridActivity_ViewBinding(ShopGridActivity target) {
    // Looks up views in the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopGridActivity_ViewBinding(final ShopGridActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required and throws with the quoted description if the id is missing or the
    // view has the wrong type.
    target.commonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'commonBack'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonText = Utils.findRequiredViewAsType(source, R.id.common_text, "field 'commonText'", TextView.class);
    target.catagory_grid = Utils.findRequiredViewAsType(source, R.id.shop_catagory_grid, "field 'catagory_grid'", MyGridView.class);
    // All three tabs call the same Onclick with the tapped view, through Butter Knife's shared
    // debouncing listener.
    view = Utils.findRequiredView(source, R.id.shop_grid_click, "field 'shopGridClick' and method 'Onclick'");
    target.shopGridClick = Utils.castView(view, R.id.shop_grid_click, "field 'shopGridClick'", TextView.class);
    view2131231491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_grid_price, "field 'shopGridPrice' and method 'Onclick'");
    target.shopGridPrice = Utils.castView(view, R.id.shop_grid_price, "field 'shopGridPrice'", TextView.class);
    view2131231492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_grid_time, "field 'shopGridTime' and method 'Onclick'");
    target.shopGridTime = Utils.castView(view, R.id.shop_grid_time, "field 'shopGridTime'", TextView.class);
    view2131231493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGridActivity target = this.target;
    // The first unbind nulls target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonText = null;
    target.catagory_grid = null;
    target.shopGridClick = null;
    target.shopGridPrice = null;
    target.shopGridTime = null;

    // Each tab's listener is removed before its reference is dropped, because afterwards this
    // binding can no longer reach the view.
    view2131231491.setOnClickListener(null);
    view2131231491 = null;
    view2131231492.setOnClickListener(null);
    view2131231492 = null;
    view2131231493.setOnClickListener(null);
    view2131231493 = null;
  }
}
