/*
 * Connects CustomerHJActivity's fields to views in its layout, and routes clicks on the two tab
 * views to its Onclick method. The one-argument constructor searches the window's decor view. Each
 * plain field gets a type-checked lookup, which throws when the view is missing or is of another
 * class. unbind may run only once: it nulls target first, so a second call throws, then clears
 * every bound field and detaches both click listeners.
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
import io.dcloud.HBuilder.video.util.MyListView;

public class CustomerHJActivity_ViewBinding implements Unbinder {
  private CustomerHJActivity target;

  /**
   * The tab views are kept here only so that unbind can remove the listeners set on them.
   */
  private View view2131231735;

  private View view2131231732;

  @UiThread
  public CustomerHJActivity_ViewBinding(CustomerHJActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerHJActivity_ViewBinding(final CustomerHJActivity target, View source) {
    this.target = target;

    View view;
    target.commonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'commonBack'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.wallet_zghj_tatil = Utils.findRequiredViewAsType(source, R.id.wallet_zghj_tatil, "field 'wallet_zghj_tatil'", TextView.class);
    // The tab is fetched as a plain View and cast separately because the same view both fills the
    // field and receives the listener; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.wallet_zghj_system, "field 'walletZghjSystem' and method 'Onclick'");
    target.walletZghjSystem = Utils.castView(view, R.id.wallet_zghj_system, "field 'walletZghjSystem'", TextView.class);
    view2131231735 = view;
    // ButterKnife's debouncing listener ignores further clicks until a reset posted to the main
    // thread runs, so a quick double tap calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_zghj_kgzz, "field 'walletZghjKgzz' and method 'Onclick'");
    target.walletZghjKgzz = Utils.castView(view, R.id.wallet_zghj_kgzz, "field 'walletZghjKgzz'", TextView.class);
    view2131231732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.walletZghjList = Utils.findRequiredViewAsType(source, R.id.wallet_zghj_list, "field 'walletZghjList'", MyListView.class);
    target.kgzz_name = Utils.findRequiredViewAsType(source, R.id.wallet_zghj_kgzz_name, "field 'kgzz_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerHJActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.wallet_zghj_tatil = null;
    target.walletZghjSystem = null;
    target.walletZghjKgzz = null;
    target.walletZghjList = null;
    target.kgzz_name = null;

    // Removing the listeners drops the references these views hold to the activity through the
    // captured target.
    view2131231735.setOnClickListener(null);
    view2131231735 = null;
    view2131231732.setOnClickListener(null);
    view2131231732 = null;
  }
}
