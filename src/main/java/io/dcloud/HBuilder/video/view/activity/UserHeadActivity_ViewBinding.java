/*
 * Binds a UserHeadActivity's back view, title, image, head image and button by resource id. Each
 * lookup is required under a root view and cast to the field's type, and clicks on the back view
 * and the button are debounced and forwarded to the activity's onClick. unbind clears the five
 * fields, detaches both listeners through the views kept here, and throws if called again.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.ImageViewPlus;

public class UserHeadActivity_ViewBinding implements Unbinder {
  private UserHeadActivity target;

  private View view2131230843;

  private View view2131231612;

  @UiThread
  public UserHeadActivity_ViewBinding(UserHeadActivity target) {
    // Searches from the window's decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHeadActivity_ViewBinding(final UserHeadActivity target, View source) {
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
    // The view under this id must be an ImageViewPlus; any other type fails the cast with an
    // exception that names the field.
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_headImg, "field 'userHeadImg'", ImageViewPlus.class);
    view = Utils.findRequiredView(source, R.id.user_headBut, "field 'userHeadBut' and method 'onClick'");
    target.userHeadBut = Utils.castView(view, R.id.user_headBut, "field 'userHeadBut'", Button.class);
    view2131231612 = view;
    // The button and the back view share onClick, which must branch on the clicked view.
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
    UserHeadActivity target = this.target;
    // After the first unbind, target is null and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.userHeadImg = null;
    target.userHeadBut = null;

    // Detached through the held views because the activity's fields are already null.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231612.setOnClickListener(null);
    view2131231612 = null;
  }
}
