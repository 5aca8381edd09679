/*
 * Connects each view field of CustomerDSActivity to its layout view, and clears the fields again.
 * The two-argument constructor looks up every id under source and assigns it with a type check,
 * which throws when a view is missing or is of another class. unbind may run only once: it nulls
 * target first, so a second call throws, then nulls every bound field so the activity no longer
 * references its views.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.MyListView;

public class CustomerDSActivity_ViewBinding implements Unbinder {
  private CustomerDSActivity target;

  @UiThread
  public CustomerDSActivity_ViewBinding(CustomerDSActivity target) {
    // The decor view is the window's root, so any id in the activity's content layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDSActivity_ViewBinding(CustomerDSActivity target, View source) {
    this.target = target;

    target.commonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'commonBack'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.walletZgTatil = Utils.findRequiredViewAsType(source, R.id.wallet_zg_tatil, "field 'walletZgTatil'", TextView.class);
    target.walletZgList = Utils.findRequiredViewAsType(source, R.id.wallet_zg_list, "field 'walletZgList'", MyListView.class);
    target.scr_zg = Utils.findRequiredViewAsType(source, R.id.scr_zg, "field 'scr_zg'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.walletZgTatil = null;
    target.walletZgList = null;
    target.scr_zg = null;
  }
}
