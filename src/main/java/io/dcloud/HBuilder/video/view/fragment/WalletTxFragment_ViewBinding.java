/*
 * Connects WalletTxFragment's six view fields to views in its layout, and routes clicks on the
 * bank row and the submit button to its onClick. The constructor looks each view up by id and
 * fails if one is missing or of the wrong type. unbind undoes all of this and can run only once.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

public class WalletTxFragment_ViewBinding implements Unbinder {
  private WalletTxFragment target;

  /**
   * Kept so unbind can detach the click listeners after the fragment's fields are cleared.
   */
  private View walletTxManagerLlView;
  private View walletTxManagerSubView;

  @UiThread
  public WalletTxFragment_ViewBinding(final WalletTxFragment target, View source) {
    this.target = target;

    View view;
    target.walletTxManagerImg = Utils.findRequiredViewAsType(source, R.id.wallet_tx_manager_img, "field 'walletTxManagerImg'", ImageView.class);
    target.walletTxManagerName = Utils.findRequiredViewAsType(source, R.id.wallet_tx_manager_name, "field 'walletTxManagerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_tx_manager_ll, "field 'walletTxManagerLl' and method 'onClick'");
    target.walletTxManagerLl = Utils.castView(view, R.id.wallet_tx_manager_ll, "field 'walletTxManagerLl'", RelativeLayout.class);
    walletTxManagerLlView = view;
    // ButterKnife's debouncing listener ignores a repeat click that comes before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.walletTxManagerPrice = Utils.findRequiredViewAsType(source, R.id.wallet_tx_manager_price, "field 'walletTxManagerPrice'", TextView.class);
    target.walletTxManagerEdiPrice = Utils.findRequiredViewAsType(source, R.id.wallet_tx_manager_edi_price, "field 'walletTxManagerEdiPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wallet_tx_manager_sub, "field 'walletTxManagerSub' and method 'onClick'");
    target.walletTxManagerSub = Utils.castView(view, R.id.wallet_tx_manager_sub, "field 'walletTxManagerSub'", Button.class);
    walletTxManagerSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletTxFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletTxManagerImg = null;
    target.walletTxManagerName = null;
    target.walletTxManagerLl = null;
    target.walletTxManagerPrice = null;
    target.walletTxManagerEdiPrice = null;
    target.walletTxManagerSub = null;

    // Removing the listeners drops their references to the fragment held by the views.
    walletTxManagerLlView.setOnClickListener(null);
    walletTxManagerLlView = null;
    walletTxManagerSubView.setOnClickListener(null);
    walletTxManagerSubView = null;
  }
}
