/*
 * Connects fifteen views in OrderDetailActivity's layout to the activity's fields: the shared
 * back, title and text views, plus the order number, status, payment, item image, name, price,
 * count, total, address and customer name, address and phone views. The one-argument constructor
 * searches from the activity's window decor view. The two-argument constructor searches from any
 * given root, looks up each id, and casts the view to the declared type. A missing id or a wrong
 * type fails at binding time, before the activity uses the field. unbind() nulls every field it
 * set and may be called only once, because the target reference is cleared first and checked on
 * entry. Any field added to the activity with a bound view needs a matching lookup and a matching
 * clear here.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Delegates to the two-argument constructor with the full window as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // The target is stored so that unbind() can clear the same activity's fields.
    this.target = target;

    target.commonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'commonBack'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonText = Utils.findRequiredViewAsType(source, R.id.common_text, "field 'commonText'", TextView.class);
    target.orderDetailNo = Utils.findRequiredViewAsType(source, R.id.order_detail_no, "field 'orderDetailNo'", TextView.class);
    target.orderDetailStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_status, "field 'orderDetailStatus'", TextView.class);
    target.orderDetailPay = Utils.findRequiredViewAsType(source, R.id.order_detail_pay, "field 'orderDetailPay'", TextView.class);
    // The only view bound as an ImageView; all the others are TextView.
    target.orderDetailImg = Utils.findRequiredViewAsType(source, R.id.order_detail_img, "field 'orderDetailImg'", ImageView.class);
    target.orderDetailName = Utils.findRequiredViewAsType(source, R.id.order_detail_name, "field 'orderDetailName'", TextView.class);
    target.orderDetailPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_price, "field 'orderDetailPrice'", TextView.class);
    target.orderDetailNum = Utils.findRequiredViewAsType(source, R.id.order_detail_num, "field 'orderDetailNum'", TextView.class);
    target.orderDetailTotail = Utils.findRequiredViewAsType(source, R.id.order_detail_totail, "field 'orderDetailTotail'", TextView.class);
    target.orderDetailAddr = Utils.findRequiredViewAsType(source, R.id.order_detail_addr, "field 'orderDetailAddr'", TextView.class);
    target.orderDetailUsername = Utils.findRequiredViewAsType(source, R.id.order_detail_username, "field 'orderDetailUsername'", TextView.class);
    target.orderDetailUserAddr = Utils.findRequiredViewAsType(source, R.id.order_detail_userAddr, "field 'orderDetailUserAddr'", TextView.class);
    target.orderDetailUserTel = Utils.findRequiredViewAsType(source, R.id.order_detail_userTel, "field 'orderDetailUserTel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind() finds the target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the same order they were bound, so each lookup above has a matching
    // null assignment.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonText = null;
    target.orderDetailNo = null;
    target.orderDetailStatus = null;
    target.orderDetailPay = null;
    target.orderDetailImg = null;
    target.orderDetailName = null;
    target.orderDetailPrice = null;
    target.orderDetailNum = null;
    target.orderDetailTotail = null;
    target.orderDetailAddr = null;
    target.orderDetailUsername = null;
    target.orderDetailUserAddr = null;
    target.orderDetailUserTel = null;
  }
}
