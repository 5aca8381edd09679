/*
 * Connects a ForNextActivity to its layout. The constructor looks up each view by id inside the
 * source view, casts it to the field's type, stores it on the activity, and sends back and submit
 * clicks to the activity's onClick. The one-argument constructor uses the window's decor view as
 * the source. unbind undoes all of this once: it clears the fields and both listeners, and a
 * second call throws.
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

public class ForNextActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is also how a repeated unbind is
   * detected.
   */
  private ForNextActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View view2131230843;

  /**
   * Kept only so unbind can remove the click listener from the submit button.
   */
  private View view2131230918;

  @UiThread
  public ForNextActivity_ViewBinding(ForNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForNextActivity_ViewBinding(final ForNextActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131230843 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // with the previous one, then forwards it to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.forgetPswTxt = Utils.findRequiredViewAsType(source, R.id.forget_psw_txt, "field 'forgetPswTxt'", TextView.class);
    target.forgetPswEid = Utils.findRequiredViewAsType(source, R.id.forget_psw_eid, "field 'forgetPswEid'", EditText.class);
    target.forgetPswImg = Utils.findRequiredViewAsType(source, R.id.forget_psw_img, "field 'forgetPswImg'", ImageView.class);
    target.forgetSurepswTxt = Utils.findRequiredViewAsType(source, R.id.forget_surepsw_txt, "field 'forgetSurepswTxt'", TextView.class);
    target.forgetSurepswEid = Utils.findRequiredViewAsType(source, R.id.forget_surepsw_eid, "field 'forgetSurepswEid'", EditText.class);
    target.forgetSurepswImg = Utils.findRequiredViewAsType(source, R.id.forget_surepsw_img, "field 'forgetSurepswImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.forget_next_sub, "field 'forgetNextSub' and method 'onClick'");
    target.forgetNextSub = Utils.castView(view, R.id.forget_next_sub, "field 'forgetNextSub'", Button.class);
    view2131230918 = view;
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
    ForNextActivity target = this.target;
    // Guards against unbinding twice, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.forgetPswTxt = null;
    target.forgetPswEid = null;
    target.forgetPswImg = null;
    target.forgetSurepswTxt = null;
    target.forgetSurepswEid = null;
    target.forgetSurepswImg = null;
    target.forgetNextSub = null;

    // The listeners are cleared because each one captures the activity through its reference to
    // target.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
  }
}
