/*
 * Binds the wallet screen's views for ButterKnife. The constructor finds the back button, the
 * title and the wallet list inside a root view and stores them in the activity's fields. It also
 * routes back-button clicks to the activity's onClick through a debouncing listener. unbind undoes
 * this once: it clears those fields and detaches the listener, and a second call throws because
 * the target has already been set to null.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.MyListView;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Holds the back-button view so unbind can remove its click listener after the activity's field
   * is cleared.
   */
  private View view2131230843;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches the window's decor view, so the activity's layout has to be set before this runs or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.walletList = Utils.findRequiredViewAsType(source, R.id.wallet_list, "field 'walletList'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A null target means unbind already ran; failing loudly stops a second call from
    // dereferencing the cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.walletList = null;

    view2131230843.setOnClickListener(null);
    view2131230843 = null;
  }
}
