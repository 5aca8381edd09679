/*
 * Wires WalletBankManagerActivity's header and bank-card views from a root view into its fields,
 * and routes clicks on three of them to the activity's onClick. The constructor looks up each id
 * under source and stores the cast view in the matching target field. For the clickable views it
 * also keeps the view in a private field, so that unbind can later detach the listener. The
 * constructor must run first, and unbind can be called only once.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

public class WalletBankManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private WalletBankManagerActivity target;

  private View view2131230844;

  private View view2131230843;

  private View view2131231217;

  @UiThread
  public WalletBankManagerActivity_ViewBinding(WalletBankManagerActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletBankManagerActivity_ViewBinding(final WalletBankManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // absent, and castView throws when the view is not a TextView, so a layout mismatch fails here
    // rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131230843 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_img, "field 'commonImg' and method 'onClick'");
    target.commonImg = Utils.castView(view, R.id.common_img, "field 'commonImg'", ImageView.class);
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myBankName = Utils.findRequiredViewAsType(source, R.id.my_bank_name, "field 'myBankName'", TextView.class);
    target.myBankHang = Utils.findRequiredViewAsType(source, R.id.my_bank_hang, "field 'myBankHang'", TextView.class);
    target.myBankCard = Utils.findRequiredViewAsType(source, R.id.my_bank_card, "field 'myBankCard'", TextView.class);
    target.myBankYou = Utils.findRequiredViewAsType(source, R.id.my_bank_you, "field 'myBankYou'", LinearLayout.class);
    target.myBankWu = Utils.findRequiredViewAsType(source, R.id.my_bank_wu, "field 'myBankWu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_bank_ll, "field 'my_bank_ll' and method 'onClick'");
    target.my_bank_ll = Utils.castView(view, R.id.my_bank_ll, "field 'my_bank_ll'", LinearLayout.class);
    view2131231217 = view;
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
    WalletBankManagerActivity target = this.target;
    // target is cleared before the fields are, so a second unbind call fails fast here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.myBankName = null;
    target.myBankHang = null;
    target.myBankCard = null;
    target.myBankYou = null;
    target.myBankWu = null;
    target.my_bank_ll = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer hold the activity after unbind.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
  }
}
