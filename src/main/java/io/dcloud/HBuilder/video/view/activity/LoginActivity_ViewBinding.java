/*
 * Connects LoginActivity's annotated fields to views found under a source view and forwards clicks
 * on five of them to LoginActivity.onClick. The constructor looks up each view by id and casts it
 * to the field's type. The clickable views are also kept in private fields, so unbind can later
 * detach their listeners and null every field it set on the target.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private LoginActivity target;

  /**
   * Views that received click listeners, held only so unbind can remove those listeners.
   */
  private View view2131230843;

  private View view2131231150;

  private View view2131231139;

  private View view2131231151;

  private View view2131231136;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The activity's decor view is the root searched for every id, so the activity's layout must
    // already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description when the id is absent, and
    // castView then checks the widget type, so a layout change to either the id or the class
    // surfaces here.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131230843 = view;
    // Each listener forwards the clicked view to the single onClick, which branches on its id; the
    // debouncing base class filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call and are not stored here,
    // since unbind has no listener to detach from them.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.loginNameEdi = Utils.findRequiredViewAsType(source, R.id.login_name_edi, "field 'loginNameEdi'", EditText.class);
    target.loginPassEdi = Utils.findRequiredViewAsType(source, R.id.login_pass_edi, "field 'loginPassEdi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onClick'");
    target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginLine = Utils.findRequiredViewAsType(source, R.id.login_line, "field 'loginLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_forget, "field 'loginForget' and method 'onClick'");
    target.loginForget = Utils.castView(view, R.id.login_forget, "field 'loginForget'", TextView.class);
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sub, "field 'loginSub' and method 'onClick'");
    target.loginSub = Utils.castView(view, R.id.login_sub, "field 'loginSub'", Button.class);
    view2131231151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.login_code = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'login_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_code_but, "field 'login_code_but' and method 'onClick'");
    target.login_code_but = Utils.castView(view, R.id.login_code_but, "field 'login_code_but'", Button.class);
    view2131231136 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the views, so the activity no longer
    // holds them after unbinding.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.loginNameEdi = null;
    target.loginPassEdi = null;
    target.loginRegister = null;
    target.loginLine = null;
    target.loginForget = null;
    target.loginSub = null;
    target.login_code = null;
    target.login_code_but = null;

    // Listeners are removed from the stored views so they no longer call into the activity.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
  }
}
