/*
 * Binds PayWayActivity's back view, title, image, payment-way list and pay button to views found
 * by id. Clicks on the back view and the pay button are sent to PayWayActivity.Onclick through
 * debouncing listeners. The one-argument constructor searches the activity's decor view. A missing
 * view, or one of the wrong type, throws with the field named in the message. The pay button here
 * is a TextView under pay_but, not the Button that PayActivity binds.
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

public class PayWayActivity_ViewBinding implements Unbinder {
  private PayWayActivity target;

  private View view2131230843;

  private View view2131231338;

  @UiThread
  public PayWayActivity_ViewBinding(PayWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWayActivity_ViewBinding(final PayWayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'Onclick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.payWayList = Utils.findRequiredViewAsType(source, R.id.pay_way_list, "field 'payWayList'", MyListView.class);
    // The view is kept in a field as well as on the target so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.pay_but, "field 'payBut' and method 'Onclick'");
    target.payBut = Utils.castView(view, R.id.pay_but, "field 'payBut'", TextView.class);
    view2131231338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  /**
   * Nulls the target's fields and removes both listeners; calling it a second time throws because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayWayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.payWayList = null;
    target.payBut = null;

    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231338.setOnClickListener(null);
    view2131231338 = null;
  }
}
