/*
 * Binds WalletFeedbackActivity's header and feedback-form views from a root view into its fields,
 * and sends clicks on the back control, the submit button and the image to the activity's Onclick
 * method. Twelve fields are filled. walletFeedbackUname and walletFeedbackEid are EditText,
 * walletFeedbackSub is a Button, wallet_feedback_img is an ImageView, and the rest are TextView.
 * The three clickable views are also kept privately, so unbind can detach their listeners after it
 * nulls every field.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

public class WalletFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already released.
   */
  private WalletFeedbackActivity target;

  private View view2131230843;

  private View view2131231680;

  private View view2131231679;

  @UiThread
  public WalletFeedbackActivity_ViewBinding(WalletFeedbackActivity target) {
    // Searches the activity's decor view, so ids anywhere in the whole window tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletFeedbackActivity_ViewBinding(final WalletFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // All three listeners in this class call target.Onclick by that exact name, so renaming that
    // method in the activity breaks this class.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'Onclick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonText = Utils.findRequiredViewAsType(source, R.id.common_text, "field 'commonText'", TextView.class);
    target.walletFeedbackCodeTxt = Utils.findRequiredViewAsType(source, R.id.wallet_feedback_code_txt, "field 'walletFeedbackCodeTxt'", TextView.class);
    target.walletFeedbackCode = Utils.findRequiredViewAsType(source, R.id.wallet_feedback_code, "field 'walletFeedbackCode'", TextView.class);
    target.walletFeedbackUnameTxt = Utils.findRequiredViewAsType(source, R.id.wallet_feedback_uname_txt, "field 'walletFeedbackUnameTxt'", TextView.class);
    // The view is requested as an EditText, so the target field must accept one; castView throws
    // IllegalStateException if the layout holds a view of another type under this id.
    target.walletFeedbackUname = Utils.findRequiredViewAsType(source, R.id.wallet_feedback_uname, "field 'walletFeedbackUname'", EditText.class);
    target.walletFeedbackTelTxt = Utils.findRequiredViewAsType(source, R.id.wallet_feedback_tel_txt, "field 'walletFeedbackTelTxt'", TextView.class);
    target.walletFeedbackTel = Utils.findRequiredViewAsType(source, R.id.wallet_feedback_tel, "field 'walletFeedbackTel'", TextView.class);
    target.walletFeedbackEid = Utils.findRequiredViewAsType(source, R.id.wallet_feedback_eid, "field 'walletFeedbackEid'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wallet_feedback_sub, "field 'walletFeedbackSub' and method 'Onclick'");
    target.walletFeedbackSub = Utils.castView(view, R.id.wallet_feedback_sub, "field 'walletFeedbackSub'", Button.class);
    view2131231680 = view;
    // Debounced: a second tap that arrives before the first has been handled is dropped, so one
    // press submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_feedback_img, "field 'wallet_feedback_img' and method 'Onclick'");
    target.wallet_feedback_img = Utils.castView(view, R.id.wallet_feedback_img, "field 'wallet_feedback_img'", ImageView.class);
    view2131231679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletFeedbackActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonText = null;
    target.walletFeedbackCodeTxt = null;
    target.walletFeedbackCode = null;
    target.walletFeedbackUnameTxt = null;
    target.walletFeedbackUname = null;
    target.walletFeedbackTelTxt = null;
    target.walletFeedbackTel = null;
    target.walletFeedbackEid = null;
    target.walletFeedbackSub = null;
    target.wallet_feedback_img = null;

    // Detaching the listeners releases the inner classes that hold target. These stored views are
    // non-null only once the constructor has finished.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231680.setOnClickListener(null);
    view2131231680 = null;
    view2131231679.setOnClickListener(null);
    view2131231679 = null;
  }
}
