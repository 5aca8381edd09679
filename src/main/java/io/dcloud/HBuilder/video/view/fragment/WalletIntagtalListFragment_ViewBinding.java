/*
 * Binds WalletIntagtalListFragment's single list field by id when constructed and nulls it on
 * unbind. A second unbind throws IllegalStateException because target was already cleared.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.MyListView;

public class WalletIntagtalListFragment_ViewBinding implements Unbinder {
  private WalletIntagtalListFragment target;

  @UiThread
  public WalletIntagtalListFragment_ViewBinding(WalletIntagtalListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or is not a MyListView.
    target.dhList = Utils.findRequiredViewAsType(source, R.id.wallet_intagtal_dh_list, "field 'dhList'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletIntagtalListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dhList = null;
  }
}
