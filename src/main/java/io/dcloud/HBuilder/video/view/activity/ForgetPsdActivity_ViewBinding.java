/*
 * Connects a ForgetPsdActivity to its layout. Each view is found by id in the source view, cast
 * and stored on the activity. The back, send-code and submit views also get a debounced listener
 * that forwards to the activity's onClick. unbind clears the fields and all three listeners once,
 * and throws if it is called again.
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

public class ForgetPsdActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which marks the binding as cleared.
   */
  private ForgetPsdActivity target;

  /**
   * Kept so unbind can detach the back view's listener.
   */
  private View view2131230843;

  /**
   * Kept so unbind can detach the send-code button's listener.
   */
  private View view2131230916;

  /**
   * Kept so unbind can detach the submit button's listener.
   */
  private View view2131230922;

  @UiThread
  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target) {
    // Uses the whole window's view tree, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPsdActivity_ViewBinding(final ForgetPsdActivity target, View source) {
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
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.forgetNameEdi = Utils.findRequiredViewAsType(source, R.id.forget_name_edi, "field 'forgetNameEdi'", EditText.class);
    target.forgetCode = Utils.findRequiredViewAsType(source, R.id.forget_code, "field 'forgetCode'", EditText.class);
    // Fails fast if forget_code_but is missing from the layout or is not a Button.
    view = Utils.findRequiredView(source, R.id.forget_code_but, "field 'forgetCodeBut' and method 'onClick'");
    target.forgetCodeBut = Utils.castView(view, R.id.forget_code_but, "field 'forgetCodeBut'", Button.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_sub, "field 'forgetSub' and method 'onClick'");
    target.forgetSub = Utils.castView(view, R.id.forget_sub, "field 'forgetSub'", Button.class);
    view2131230922 = view;
    // As with the other two, clicks are debounced before they reach onClick, so a quick repeat
    // cannot start a second code request in the same pass.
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
    ForgetPsdActivity target = this.target;
    // Stops a second unbind before it dereferences fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.forgetNameEdi = null;
    target.forgetCode = null;
    target.forgetCodeBut = null;
    target.forgetSub = null;

    // Each listener is removed before the reference to its view is dropped.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230922.setOnClickListener(null);
    view2131230922 = null;
  }
}
