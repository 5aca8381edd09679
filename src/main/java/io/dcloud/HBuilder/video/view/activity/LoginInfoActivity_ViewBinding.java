/*
 * Connects LoginInfoActivity's annotated fields to views looked up by id under a source view, and
 * routes clicks on the back button, the avatar row and the exit button to
 * LoginInfoActivity.onClick. Those three clickable views are kept in private fields. unbind uses
 * them to remove the listeners, nulls every view field it set on the target, and can run only
 * once.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.ImageViewPlus;

public class LoginInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse a second call.
   */
  private LoginInfoActivity target;

  /**
   * Views given click listeners, kept so unbind can detach them.
   */
  private View view2131230843;

  private View view2131231142;

  private View view2131231138;

  @UiThread
  public LoginInfoActivity_ViewBinding(LoginInfoActivity target) {
    // Searches from the activity's decor view, so the activity's layout must already be in place
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginInfoActivity_ViewBinding(final LoginInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming this field and method if the id is missing;
    // castView then verifies the widget type.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131230843 = view;
    // Clicks pass through the debouncing listener to the one onClick, which branches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    // The avatar is cast to the project's ImageViewPlus type, so the layout must use that class
    // for this id.
    target.loginHeadImg = Utils.findRequiredViewAsType(source, R.id.login_headImg, "field 'loginHeadImg'", ImageViewPlus.class);
    target.loginHeadArrow = Utils.findRequiredViewAsType(source, R.id.login_head_arrow, "field 'loginHeadArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_head_rl, "field 'loginHeadRl' and method 'onClick'");
    target.loginHeadRl = Utils.castView(view, R.id.login_head_rl, "field 'loginHeadRl'", RelativeLayout.class);
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'loginName'", TextView.class);
    target.loginNameRl = Utils.findRequiredViewAsType(source, R.id.login_name_rl, "field 'loginNameRl'", RelativeLayout.class);
    target.loginTel = Utils.findRequiredViewAsType(source, R.id.login_tel, "field 'loginTel'", TextView.class);
    target.loginTelRl = Utils.findRequiredViewAsType(source, R.id.login_tel_rl, "field 'loginTelRl'", RelativeLayout.class);
    target.loginHz = Utils.findRequiredViewAsType(source, R.id.login_hz, "field 'loginHz'", TextView.class);
    target.loginHzRl = Utils.findRequiredViewAsType(source, R.id.login_hz_rl, "field 'loginHzRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login_exit, "field 'loginExit' and method 'onClick'");
    target.loginExit = Utils.castView(view, R.id.login_exit, "field 'loginExit'", Button.class);
    view2131231138 = view;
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
    LoginInfoActivity target = this.target;
    // Throws on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field on the activity, so it holds no view references after unbinding.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.loginHeadImg = null;
    target.loginHeadArrow = null;
    target.loginHeadRl = null;
    target.loginName = null;
    target.loginNameRl = null;
    target.loginTel = null;
    target.loginTelRl = null;
    target.loginHz = null;
    target.loginHzRl = null;
    target.loginExit = null;

    // Removes each listener before dropping the stored view.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
  }
}
