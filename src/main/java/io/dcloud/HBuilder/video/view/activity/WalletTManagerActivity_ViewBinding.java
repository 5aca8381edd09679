package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.NoScrollViewPager;

/**
 * Binds WalletTManagerActivity's views. commonBack and the two tab labels call its onClick;
 * commonTitle and viewpager are bound without a listener.
 */
public class WalletTManagerActivity_ViewBinding implements Unbinder {
  private WalletTManagerActivity target;

  private View view2131230843;

  private View viewWalletTxManager;

  private View viewWalletTxList;

  @UiThread
  public WalletTManagerActivity_ViewBinding(WalletTManagerActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletTManagerActivity_ViewBinding(final WalletTManagerActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_tx_manager, "field 'walletTxManager' and method 'onClick'");
    target.walletTxManager = Utils.castView(view, R.id.wallet_tx_manager, "field 'walletTxManager'", TextView.class);
    viewWalletTxManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_tx_list, "field 'walletTxList' and method 'onClick'");
    target.walletTxList = Utils.castView(view, R.id.wallet_tx_list, "field 'walletTxList'", TextView.class);
    viewWalletTxList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout's view must be a NoScrollViewPager, or the typed lookup throws.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.wallet_tx_viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletTManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitle = null;
    target.commonBack = null;
    target.walletTxManager = null;
    target.walletTxList = null;
    target.viewpager = null;

    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    viewWalletTxManager.setOnClickListener(null);
    viewWalletTxManager = null;
    viewWalletTxList.setOnClickListener(null);
    viewWalletTxList = null;
  }
}
