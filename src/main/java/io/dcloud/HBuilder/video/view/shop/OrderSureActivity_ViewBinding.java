/*
 * Fills OrderSureActivity's bound fields with views found by id under a root view. It sends clicks
 * on the back text, the address row and the confirm button to the activity's Onclick. unbind
 * undoes this: it nulls every bound field and removes the three click listeners, and a second call
 * throws IllegalStateException.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.MyListView;

public class OrderSureActivity_ViewBinding implements Unbinder {
  private OrderSureActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View commonBackView;

  private View orderAddrRlView;

  private View orderSureButView;

  @UiThread
  public OrderSureActivity_ViewBinding(OrderSureActivity target) {
    // The window's decor view is the root, so any id in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent. The result is kept
    // both as the typed field and as a raw View that carries the listener.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'Onclick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    commonBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // re-enabled, then passes the clicked view to Onclick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.orderSureLl = Utils.findRequiredViewAsType(source, R.id.order_sure_ll, "field 'orderSureLl'", LinearLayout.class);
    target.orderSureImg = Utils.findRequiredViewAsType(source, R.id.order_sure_img, "field 'orderSureImg'", ImageView.class);
    target.orderSureName = Utils.findRequiredViewAsType(source, R.id.order_sure_name, "field 'orderSureName'", TextView.class);
    target.orderSureTel = Utils.findRequiredViewAsType(source, R.id.order_sure_tel, "field 'orderSureTel'", TextView.class);
    target.orderSureAddr = Utils.findRequiredViewAsType(source, R.id.order_sure_addr, "field 'orderSureAddr'", TextView.class);
    target.orderSureTishi = Utils.findRequiredViewAsType(source, R.id.order_sure_tishi, "field 'orderSureTishi'", TextView.class);
    target.orderSureArrow = Utils.findRequiredViewAsType(source, R.id.order_sure_arrow, "field 'orderSureArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order_addr_rl, "field 'orderAddrRl' and method 'Onclick'");
    target.orderAddrRl = Utils.castView(view, R.id.order_addr_rl, "field 'orderAddrRl'", RelativeLayout.class);
    orderAddrRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.orderSureLine = Utils.findRequiredViewAsType(source, R.id.order_sure_line, "field 'orderSureLine'", TextView.class);
    target.orderSureList = Utils.findRequiredViewAsType(source, R.id.order_sure_list, "field 'orderSureList'", MyListView.class);
    target.orderSureTatail = Utils.findRequiredViewAsType(source, R.id.order_sure_tatail, "field 'orderSureTatail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_sure_but, "field 'orderSureBut' and method 'Onclick'");
    target.orderSureBut = Utils.castView(view, R.id.order_sure_but, "field 'orderSureBut'", TextView.class);
    orderSureButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.orderPayList = Utils.findRequiredViewAsType(source, R.id.order_pay_list, "field 'orderPayList'", MyListView.class);
    target.orderYunwayList = Utils.findRequiredViewAsType(source, R.id.order_yunway_list, "field 'orderYunwayList'", MyListView.class);
    target.orderYunPrice = Utils.findRequiredViewAsType(source, R.id.order_yun_price, "field 'orderYunPrice'", TextView.class);
    target.orderShopToatil = Utils.findRequiredViewAsType(source, R.id.order_shop_toatil, "field 'orderShopToatil'", TextView.class);
    target.orderYingPrice = Utils.findRequiredViewAsType(source, R.id.order_ying_price, "field 'orderYingPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSureActivity target = this.target;
    // target also serves as a bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.orderSureLl = null;
    target.orderSureImg = null;
    target.orderSureName = null;
    target.orderSureTel = null;
    target.orderSureAddr = null;
    target.orderSureTishi = null;
    target.orderSureArrow = null;
    target.orderAddrRl = null;
    target.orderSureLine = null;
    target.orderSureList = null;
    target.orderSureTatail = null;
    target.orderSureBut = null;
    target.orderPayList = null;
    target.orderYunwayList = null;
    target.orderYunPrice = null;
    target.orderShopToatil = null;
    target.orderYingPrice = null;

    // Listeners are removed so that the views no longer call into the activity after unbinding.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    orderAddrRlView.setOnClickListener(null);
    orderAddrRlView = null;
    orderSureButView.setOnClickListener(null);
    orderSureButView = null;
  }
}
