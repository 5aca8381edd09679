/*
 * Looks up CustomerShopActivity's five annotated view fields by id and assigns them, then sets
 * them back to null on unbind.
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
import io.dcloud.HBuilder.video.util.gg.LampView1;

public class CustomerShopActivity_ViewBinding implements Unbinder {
  private CustomerShopActivity target;

  @UiThread
  public CustomerShopActivity_ViewBinding(CustomerShopActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerShopActivity_ViewBinding(CustomerShopActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.customerBack = Utils.findRequiredViewAsType(source, R.id.customer_back, "field 'customerBack'", TextView.class);
    target.customerTitle = Utils.findRequiredViewAsType(source, R.id.customer_title, "field 'customerTitle'", TextView.class);
    target.customerImg = Utils.findRequiredViewAsType(source, R.id.customer_img, "field 'customerImg'", ImageView.class);
    target.customerGrid = Utils.findRequiredViewAsType(source, R.id.customer_grid, "field 'customerGrid'", MyGridView.class);
    target.custorGg = Utils.findRequiredViewAsType(source, R.id.custor_gg, "field 'custorGg'", LampView1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerShopActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.customerBack = null;
    target.customerTitle = null;
    target.customerImg = null;
    target.customerGrid = null;
    target.custorGg = null;
  }
}
