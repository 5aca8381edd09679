/*
 * Binds WalletJifenActivity's header and its sign-in and study summary views from a root view into
 * its fields, and routes clicks on the header's back and text controls to the activity's onClick.
 * Only those two views get listeners, so only they are kept privately for unbind to detach. The
 * eight summary views are plain field assignments.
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

public class WalletJifenActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as released.
   */
  private WalletJifenActivity target;

  private View view2131230843;

  private View view2131230845;

  @UiThread
  public WalletJifenActivity_ViewBinding(WalletJifenActivity target) {
    // The decor view is the search root, so ids from the whole window tree are reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletJifenActivity_ViewBinding(final WalletJifenActivity target, View source) {
    this.target = target;

    View view;
    // If common_back is absent or is not a TextView, findRequiredView or castView throws
    // IllegalStateException with this description, so binding stops at the first bad id.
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
    view = Utils.findRequiredView(source, R.id.common_text, "field 'commonText' and method 'onClick'");
    target.commonText = Utils.castView(view, R.id.common_text, "field 'commonText'", TextView.class);
    view2131230845 = view;
    // Debounced like the back listener, so a quick double tap opens WebViewActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.signImg = Utils.findRequiredViewAsType(source, R.id.wallet_sign_intagtal_img, "field 'signImg'", ImageView.class);
    target.signName = Utils.findRequiredViewAsType(source, R.id.wallet_sign_intagtal_name, "field 'signName'", TextView.class);
    target.signDay = Utils.findRequiredViewAsType(source, R.id.wallet_sign_intagtal_day, "field 'signDay'", TextView.class);
    target.signScore = Utils.findRequiredViewAsType(source, R.id.wallet_sign_intagtal_score, "field 'signScore'", TextView.class);
    target.studtyImg = Utils.findRequiredViewAsType(source, R.id.wallet_studty_intagtal_img, "field 'studtyImg'", ImageView.class);
    target.studtyName = Utils.findRequiredViewAsType(source, R.id.wallet_studty_intagtal_name, "field 'studtyName'", TextView.class);
    target.studtyDay = Utils.findRequiredViewAsType(source, R.id.wallet_studty_intagtal_day, "field 'studtyDay'", TextView.class);
    target.studtyScore = Utils.findRequiredViewAsType(source, R.id.wallet_studty_intagtal_score, "field 'studtyScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletJifenActivity target = this.target;
    // A second unbind throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonText = null;
    target.signImg = null;
    target.signName = null;
    target.signDay = null;
    target.signScore = null;
    target.studtyImg = null;
    target.studtyName = null;
    target.studtyDay = null;
    target.studtyScore = null;

    // Dropping the listeners releases their captured reference to the activity.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
  }
}
