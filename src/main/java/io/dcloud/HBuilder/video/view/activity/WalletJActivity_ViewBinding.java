/*
 * Binds WalletJActivity's header, two tab labels and ViewPager from a root view into its fields,
 * and routes clicks on the back control and both labels to the activity's onClick. The views that
 * take clicks are also kept in private fields so unbind can remove their listeners. commonImg and
 * the pager are bound without a listener.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

public class WalletJActivity_ViewBinding implements Unbinder {
  private WalletJActivity target;

  private View view2131230843;

  private View view2131231685;

  private View view2131231690;

  @UiThread
  public WalletJActivity_ViewBinding(WalletJActivity target) {
    // Uses the decor view as the root, so the ids are looked up across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletJActivity_ViewBinding(final WalletJActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if common_back is missing or is not a
    // TextView, so layout errors show up during binding.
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
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wallet_intagtal_dh, "field 'walletIntagtalDh' and method 'onClick'");
    target.walletIntagtalDh = Utils.castView(view, R.id.wallet_intagtal_dh, "field 'walletIntagtalDh'", TextView.class);
    view2131231685 = view;
    // Each listener drops a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_intagtal_list, "field 'intagtalList' and method 'onClick'");
    target.intagtalList = Utils.castView(view, R.id.wallet_intagtal_list, "field 'intagtalList'", TextView.class);
    view2131231690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager field is set last, so if any earlier lookup throws, viewpager stays unset.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.wallet_intagtal_viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletJActivity target = this.target;
    // Guards against a second unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.walletIntagtalDh = null;
    target.intagtalList = null;
    target.viewpager = null;

    // Removing these listeners releases the anonymous classes that capture the activity.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231685.setOnClickListener(null);
    view2131231685 = null;
    view2131231690.setOnClickListener(null);
    view2131231690 = null;
  }
}
