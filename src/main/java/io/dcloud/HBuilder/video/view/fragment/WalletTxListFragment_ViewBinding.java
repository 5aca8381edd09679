/*
 * Binds WalletTxListFragment's list field to the layout's list view, failing if the view is
 * missing or is not a MyListView. unbind clears the field and throws if it is called a second
 * time.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.MyListView;

public class WalletTxListFragment_ViewBinding implements Unbinder {
  private WalletTxListFragment target;

  @UiThread
  public WalletTxListFragment_ViewBinding(WalletTxListFragment target, View source) {
    this.target = target;

    target.managerList = Utils.findRequiredViewAsType(source, R.id.wallet_tx_manager_list, "field 'managerList'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletTxListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.managerList = null;
  }
}
