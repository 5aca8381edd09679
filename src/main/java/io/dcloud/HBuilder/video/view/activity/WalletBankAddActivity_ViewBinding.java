/*
 * Binds WalletBankAddActivity's views for ButterKnife. The constructor looks up the header, the
 * four form fields, the bank selector row, its label and the submit button, and stores each one in
 * the activity's annotated fields. Three of these views are the back button, the selector row and
 * submit. For those, it also keeps the view and attaches a debouncing listener that calls the
 * activity's single onClick, which switches on the view id. unbind nulls every field and removes
 * those three listeners, and it can run only once.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

public class WalletBankAddActivity_ViewBinding implements Unbinder {
  private WalletBankAddActivity target;

  /**
   * Each stored clickable view lets unbind remove its listener, so the view stops holding the
   * activity after the fields are cleared.
   */
  private View view2131230843;

  private View view2131231673;

  private View view2131231675;

  @UiThread
  public WalletBankAddActivity_ViewBinding(WalletBankAddActivity target) {
    // Uses the decor view as the root, so the content layout must be attached first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletBankAddActivity_ViewBinding(final WalletBankAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so every view listed
    // here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131230843 = view;
    // Debouncing drops a repeated click delivered in the same frame. Without it, a fast double tap
    // on submit could post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.walletBankAddName = Utils.findRequiredViewAsType(source, R.id.wallet_bank_add_name, "field 'walletBankAddName'", EditText.class);
    target.walletBankAddCard = Utils.findRequiredViewAsType(source, R.id.wallet_bank_add_card, "field 'walletBankAddCard'", EditText.class);
    target.walletBankAddHang = Utils.findRequiredViewAsType(source, R.id.wallet_bank_add_hang, "field 'walletBankAddHang'", EditText.class);
    target.walletBankAddAddress = Utils.findRequiredViewAsType(source, R.id.wallet_bank_add_address, "field 'walletBankAddAddress'", EditText.class);
    // The selector row is both a field, used as the popup anchor, and a click target that opens
    // the popup.
    view = Utils.findRequiredView(source, R.id.wallet_bank_add_ss, "field 'walletBankAddSs' and method 'onClick'");
    target.walletBankAddSs = Utils.castView(view, R.id.wallet_bank_add_ss, "field 'walletBankAddSs'", LinearLayout.class);
    view2131231673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bank_sstxt = Utils.findRequiredViewAsType(source, R.id.wallet_bank_add_sstxt, "field 'bank_sstxt'", TextView.class);
    // Submit is bound like the others and goes through the same onClick switch.
    view = Utils.findRequiredView(source, R.id.wallet_bank_add_sub, "field 'walletBankAddSub' and method 'onClick'");
    target.walletBankAddSub = Utils.castView(view, R.id.wallet_bank_add_sub, "field 'walletBankAddSub'", Button.class);
    view2131231675 = view;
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
    WalletBankAddActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.walletBankAddName = null;
    target.walletBankAddCard = null;
    target.walletBankAddHang = null;
    target.walletBankAddAddress = null;
    target.walletBankAddSs = null;
    target.bank_sstxt = null;
    target.walletBankAddSub = null;

    // Listeners are removed only after the fields are nulled; the local copies of the views keep
    // this step working.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231673.setOnClickListener(null);
    view2131231673 = null;
    view2131231675.setOnClickListener(null);
    view2131231675 = null;
  }
}
