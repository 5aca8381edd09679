/*
 * Connects WalletSjManagerActivity's fields to views in its layout and sends clicks to its Onclick
 * method. The constructor looks up each required view by id, casts it to the field's type, and
 * assigns it to the target; the five clickable views also get a listener that forwards to Onclick
 * and are kept in fields. unbind clears the target's view fields and detaches those listeners, and
 * calling it a second time throws.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.MyListView;

public class WalletSjManagerActivity_ViewBinding implements Unbinder {
  private WalletSjManagerActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners later.
   */
  private View commonBackClick;
  private View classSpinnerClick;
  private View walletSjButClick;
  private View zztxtClick;
  private View zzdetailClick;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public WalletSjManagerActivity_ViewBinding(WalletSjManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletSjManagerActivity_ViewBinding(final WalletSjManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'Onclick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    commonBackClick = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before forwarding
    // to Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.walletSjClass = Utils.findRequiredViewAsType(source, R.id.wallet_sj_class, "field 'walletSjClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_sj_class_spinner, "field 'classTxt' and method 'Onclick'");
    target.classTxt = Utils.castView(view, R.id.wallet_sj_class_spinner, "field 'classTxt'", EditText.class);
    classSpinnerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.walletSjClassImg = Utils.findRequiredViewAsType(source, R.id.wallet_sj_class_img, "field 'walletSjClassImg'", ImageView.class);
    target.walletSjBh = Utils.findRequiredViewAsType(source, R.id.wallet_sj_bh, "field 'walletSjBh'", TextView.class);
    target.walletSjBhEid = Utils.findRequiredViewAsType(source, R.id.wallet_sj_bh_eid, "field 'walletSjBhEid'", EditText.class);
    target.walletSjBhImg = Utils.findRequiredViewAsType(source, R.id.wallet_sj_bh_img, "field 'walletSjBhImg'", ImageView.class);
    target.walletSjMoney = Utils.findRequiredViewAsType(source, R.id.wallet_sj_money, "field 'walletSjMoney'", TextView.class);
    target.walletSjMoneyEid = Utils.findRequiredViewAsType(source, R.id.wallet_sj_money_eid, "field 'walletSjMoneyEid'", EditText.class);
    target.walletSjMoneyImg = Utils.findRequiredViewAsType(source, R.id.wallet_sj_money_img, "field 'walletSjMoneyImg'", ImageView.class);
    target.walletSjBz = Utils.findRequiredViewAsType(source, R.id.wallet_sj_bz, "field 'walletSjBz'", TextView.class);
    target.walletSjBzEid = Utils.findRequiredViewAsType(source, R.id.wallet_sj_bz_eid, "field 'walletSjBzEid'", EditText.class);
    target.walletSjBzImg = Utils.findRequiredViewAsType(source, R.id.wallet_sj_bz_img, "field 'walletSjBzImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wallet_sj_but, "field 'walletSjBut' and method 'Onclick'");
    target.walletSjBut = Utils.castView(view, R.id.wallet_sj_but, "field 'walletSjBut'", Button.class);
    walletSjButClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_zf_zztxt, "field 'zztxt' and method 'Onclick'");
    target.zztxt = Utils.castView(view, R.id.my_zf_zztxt, "field 'zztxt'", TextView.class);
    zztxtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_zf_zzdetail, "field 'zzdetail' and method 'Onclick'");
    target.zzdetail = Utils.castView(view, R.id.my_zf_zzdetail, "field 'zzdetail'", TextView.class);
    zzdetailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These three views are only assigned; Onclick changes their visibility and getZzList fills
    // the list.
    target.my_zf_zzsub_ll = Utils.findRequiredViewAsType(source, R.id.my_zf_zzsub_ll, "field 'my_zf_zzsub_ll'", LinearLayout.class);
    target.my_zf_zz_scr = Utils.findRequiredViewAsType(source, R.id.my_zf_zz_scr, "field 'my_zf_zz_scr'", ScrollView.class);
    target.zzList = Utils.findRequiredViewAsType(source, R.id.my_zf_zz_list, "field 'zzList'", MyListView.class);
  }

  /**
   * Clearing target first means a second call finds null and throws instead of nulling fields
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    WalletSjManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.walletSjClass = null;
    target.classTxt = null;
    target.walletSjClassImg = null;
    target.walletSjBh = null;
    target.walletSjBhEid = null;
    target.walletSjBhImg = null;
    target.walletSjMoney = null;
    target.walletSjMoneyEid = null;
    target.walletSjMoneyImg = null;
    target.walletSjBz = null;
    target.walletSjBzEid = null;
    target.walletSjBzImg = null;
    target.walletSjBut = null;
    target.zztxt = null;
    target.zzdetail = null;
    target.my_zf_zzsub_ll = null;
    target.my_zf_zz_scr = null;
    target.zzList = null;

    // Removing the listeners drops their references to the activity; each held view is then
    // released.
    commonBackClick.setOnClickListener(null);
    commonBackClick = null;
    classSpinnerClick.setOnClickListener(null);
    classSpinnerClick = null;
    walletSjButClick.setOnClickListener(null);
    walletSjButClick = null;
    zztxtClick.setOnClickListener(null);
    zztxtClick = null;
    zzdetailClick.setOnClickListener(null);
    zzdetailClick = null;
  }
}
