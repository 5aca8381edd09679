/*
 * Links a RegisterOldActivity to its views. The two-argument constructor resolves each @BindView
 * id under a root view into the activity's fields. It also sends clicks on back, the code button,
 * the checkbox, the xieyi text and submit to RegisterOldActivity.onClick. unbind() reverses this
 * by nulling the fields and detaching the five listeners, and it may run only once per binding.
 * ButterKnife.bind(this) in RegisterOldActivity.onCreate is what constructs it.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

public class RegisterOldActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null means the bindings have been cleared.
   */
  private RegisterOldActivity target;

  /**
   * The five views with click handling are cached separately. unbind() clears the activity's
   * fields first and still needs these views to remove their listeners.
   */
  private View view2131558828;

  private View view2131558896;

  private View view2131558900;

  private View view2131558901;

  private View view2131558902;

  @UiThread
  public RegisterOldActivity_ViewBinding(RegisterOldActivity target) {
    // Delegates with the decor view as the root, so ids anywhere in the window resolve. It must be
    // called after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOldActivity_ViewBinding(final RegisterOldActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing. castView
    // throws if the view found is not a TextView, so a layout mismatch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131558828 = view;
    // While one click is being delivered, further clicks on any debounced view are dropped until
    // the main thread re-enables them, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain typed lookups for the views that have no click handling.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.registerOldName = Utils.findRequiredViewAsType(source, R.id.register_old_name, "field 'registerOldName'", EditText.class);
    target.registerOldPsw = Utils.findRequiredViewAsType(source, R.id.register_old_psw, "field 'registerOldPsw'", EditText.class);
    target.registerSureOldPsw = Utils.findRequiredViewAsType(source, R.id.register_sure_old_psw, "field 'registerSureOldPsw'", EditText.class);
    target.registerCodeOldTxt = Utils.findRequiredViewAsType(source, R.id.register_code_old_txt, "field 'registerCodeOldTxt'", TextView.class);
    target.registerOldCode = Utils.findRequiredViewAsType(source, R.id.register_old_code, "field 'registerOldCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_code_old_but, "field 'registerCodeOldBut' and method 'onClick'");
    target.registerCodeOldBut = Utils.castView(view, R.id.register_code_old_but, "field 'registerCodeOldBut'", Button.class);
    view2131558896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.registerOldZh = Utils.findRequiredViewAsType(source, R.id.register_old_zh, "field 'registerOldZh'", EditText.class);
    // A click on the checkbox fires after its checked state toggles and is also sent to onClick.
    view = Utils.findRequiredView(source, R.id.register_old_check, "field 'registerOldCheck' and method 'onClick'");
    target.registerOldCheck = Utils.castView(view, R.id.register_old_check, "field 'registerOldCheck'", CheckBox.class);
    view2131558900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_old_xieyi, "field 'registerOldXieyi' and method 'onClick'");
    target.registerOldXieyi = Utils.castView(view, R.id.register_old_xieyi, "field 'registerOldXieyi'", TextView.class);
    view2131558901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_old_sub, "field 'registerOldSub' and method 'onClick'");
    target.registerOldSub = Utils.castView(view, R.id.register_old_sub, "field 'registerOldSub'", Button.class);
    view2131558902 = view;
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
    RegisterOldActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they can be released along with the layout.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.registerOldName = null;
    target.registerOldPsw = null;
    target.registerSureOldPsw = null;
    target.registerCodeOldTxt = null;
    target.registerOldCode = null;
    target.registerCodeOldBut = null;
    target.registerOldZh = null;
    target.registerOldCheck = null;
    target.registerOldXieyi = null;
    target.registerOldSub = null;

    // Clearing the listeners drops the anonymous listeners, each of which holds target.
    view2131558828.setOnClickListener(null);
    view2131558828 = null;
    view2131558896.setOnClickListener(null);
    view2131558896 = null;
    view2131558900.setOnClickListener(null);
    view2131558900 = null;
    view2131558901.setOnClickListener(null);
    view2131558901 = null;
    view2131558902.setOnClickListener(null);
    view2131558902 = null;
  }
}
