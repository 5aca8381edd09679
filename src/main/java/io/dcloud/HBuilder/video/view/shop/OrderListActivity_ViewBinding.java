/*
 * Binds OrderListActivity's views by id onto its fields and sends clicks on the back button and
 * the four tabs to its Onclick method. The constructor looks up each view under the given root and
 * throws if one is missing or has the wrong type. The clickable views are also kept in fields so
 * unbind can detach their listeners. unbind clears the activity's view fields and these listeners,
 * and any second call throws IllegalStateException.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.MyListView;

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks the bindings as cleared.
   */
  private OrderListActivity target;

  /**
   * These five fields keep the clickable views only so unbind can remove their listeners.
   */
  private View view2131230843;

  private View view2131231297;

  private View view2131231311;

  private View view2131231310;

  private View view2131231327;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the view is absent.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'Onclick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131230843 = view;
    // ButterKnife's debouncing listener drops clicks delivered before the previous click has
    // finished being handled, then forwards the view to Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Views without click handling are bound by type only and not kept here.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order_all_txt, "field 'orderAllTxt' and method 'Onclick'");
    target.orderAllTxt = Utils.castView(view, R.id.order_all_txt, "field 'orderAllTxt'", TextView.class);
    view2131231297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_dfk_txt, "field 'orderDfkTxt' and method 'Onclick'");
    target.orderDfkTxt = Utils.castView(view, R.id.order_dfk_txt, "field 'orderDfkTxt'", TextView.class);
    view2131231311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_dfh_txt, "field 'orderDfhTxt' and method 'Onclick'");
    target.orderDfhTxt = Utils.castView(view, R.id.order_dfh_txt, "field 'orderDfhTxt'", TextView.class);
    view2131231310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_yfh_txt, "field 'orderYfhTxt' and method 'Onclick'");
    target.orderYfhTxt = Utils.castView(view, R.id.order_yfh_txt, "field 'orderYfhTxt'", TextView.class);
    view2131231327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.orderShopList = Utils.findRequiredViewAsType(source, R.id.order_shop_list, "field 'orderShopList'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.orderAllTxt = null;
    target.orderDfkTxt = null;
    target.orderDfhTxt = null;
    target.orderYfhTxt = null;
    target.orderShopList = null;

    // Removing listeners stops the views from calling back into the activity once bindings are
    // cleared.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231297.setOnClickListener(null);
    view2131231297 = null;
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
    view2131231310.setOnClickListener(null);
    view2131231310 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
  }
}
