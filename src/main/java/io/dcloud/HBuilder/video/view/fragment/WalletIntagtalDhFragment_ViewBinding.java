/*
 * Binds WalletIntagtalDhFragment's two text views and its submit button by id. It routes clicks on
 * the button to target.onClick through Butterknife's DebouncingOnClickListener, which drops repeat
 * clicks that arrive before it re-enables itself. unbind nulls the fields, removes the listener
 * and clears target.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

public class WalletIntagtalDhFragment_ViewBinding implements Unbinder {
  private WalletIntagtalDhFragment target;

  /**
   * Kept so that unbind can remove the click listener after the target's own field is nulled.
   */
  private View walletIntagtalDhSubView;

  @UiThread
  public WalletIntagtalDhFragment_ViewBinding(final WalletIntagtalDhFragment target,
      View source) {
    this.target = target;

    View view;
    target.walletIntagtalDhTotail = Utils.findRequiredViewAsType(source, R.id.wallet_intagtal_dh_totail, "field 'walletIntagtalDhTotail'", TextView.class);
    target.walletIntagtalDhScore = Utils.findRequiredViewAsType(source, R.id.wallet_intagtal_dh_score, "field 'walletIntagtalDhScore'", EditText.class);
    // Looked up as a plain View because it serves both the field and the click binding; castView
    // then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.wallet_intagtal_dh_sub, "field 'walletIntagtalDhSub' and method 'onClick'");
    target.walletIntagtalDhSub = Utils.castView(view, R.id.wallet_intagtal_dh_sub, "field 'walletIntagtalDhSub'", Button.class);
    walletIntagtalDhSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletIntagtalDhFragment target = this.target;
    // target is null only after an earlier unbind, so this guard rejects unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletIntagtalDhTotail = null;
    target.walletIntagtalDhScore = null;
    target.walletIntagtalDhSub = null;

    // Removing the listener stops a late click from reaching a fragment whose views have been
    // cleared.
    walletIntagtalDhSubView.setOnClickListener(null);
    walletIntagtalDhSubView = null;
  }
}
