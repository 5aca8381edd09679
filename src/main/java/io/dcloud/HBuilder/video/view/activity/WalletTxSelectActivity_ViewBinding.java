package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.MyListView;

public class WalletTxSelectActivity_ViewBinding implements Unbinder {
  private WalletTxSelectActivity target;

  @UiThread
  public WalletTxSelectActivity_ViewBinding(WalletTxSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletTxSelectActivity_ViewBinding(WalletTxSelectActivity target, View source) {
    this.target = target;

    target.commonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'commonBack'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.walletTxSelectList = Utils.findRequiredViewAsType(source, R.id.wallet_tx_select_list, "field 'walletTxSelectList'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletTxSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.walletTxSelectList = null;
  }
}
