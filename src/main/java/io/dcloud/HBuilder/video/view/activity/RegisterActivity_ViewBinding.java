/*
 * Connects a RegisterActivity to its layout. The constructor looks up each view by resource id
 * under a root view and stores it in the activity's fields. Clicks on five views (commonBack,
 * registerCodeBut, registerXieyi, registerSub and registerCheck) go to the activity's single
 * onClick(View). Those five views are also kept here so unbind() can detach their listeners.
 * Construction must run on the UI thread once the layout is in place, and unbind() may run only
 * once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null, and that null also serves as the already-unbound
   * flag.
   */
  private RegisterActivity target;

  /**
   * Clickable views are held in fields of their own rather than read back from the activity. This
   * lets unbind() still clear their listeners after the activity's fields have been nulled.
   */
  private View view2131558828;

  private View view2131558831;

  private View view2131558843;

  private View view2131558844;

  private View view2131558845;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so every id must be somewhere in the activity's
    // current content. If this runs before the content view is set, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names the description string when the
    // id is absent, rather than returning null. castView then checks the type, so changing this
    // view to a non-TextView in the layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131558828 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap reaches onClick once. All five listeners call the same method, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling only need a typed lookup, so they are not kept in a view field.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.registerName = Utils.findRequiredViewAsType(source, R.id.register_name, "field 'registerName'", EditText.class);
    target.registerPsw = Utils.findRequiredViewAsType(source, R.id.register_psw, "field 'registerPsw'", EditText.class);
    target.registerSurePsw = Utils.findRequiredViewAsType(source, R.id.register_sure_psw, "field 'registerSurePsw'", EditText.class);
    target.registerCodeTxt = Utils.findRequiredViewAsType(source, R.id.register_code_txt, "field 'registerCodeTxt'", TextView.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_code_but, "field 'registerCodeBut' and method 'onClick'");
    target.registerCodeBut = Utils.castView(view, R.id.register_code_but, "field 'registerCodeBut'", Button.class);
    view2131558831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.registerZh = Utils.findRequiredViewAsType(source, R.id.register_zh, "field 'registerZh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_xieyi, "field 'registerXieyi' and method 'onClick'");
    target.registerXieyi = Utils.castView(view, R.id.register_xieyi, "field 'registerXieyi'", TextView.class);
    view2131558843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_sub, "field 'registerSub' and method 'onClick'");
    target.registerSub = Utils.castView(view, R.id.register_sub, "field 'registerSub'", Button.class);
    view2131558844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A click on the checkbox is also forwarded to onClick, besides toggling its checked state.
    view = Utils.findRequiredView(source, R.id.register_check, "field 'registerCheck' and method 'onClick'");
    target.registerCheck = Utils.castView(view, R.id.register_check, "field 'registerCheck'", CheckBox.class);
    view2131558845 = view;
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
    RegisterActivity target = this.target;
    // A second unbind() finds target already null and throws, so callers must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the activity outlives its layout.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.registerName = null;
    target.registerPsw = null;
    target.registerSurePsw = null;
    target.registerCodeTxt = null;
    target.registerCode = null;
    target.registerCodeBut = null;
    target.registerZh = null;
    target.registerXieyi = null;
    target.registerSub = null;
    target.registerCheck = null;

    // Removing each listener breaks the reference that the anonymous listener holds to the
    // activity through target.
    view2131558828.setOnClickListener(null);
    view2131558828 = null;
    view2131558831.setOnClickListener(null);
    view2131558831 = null;
    view2131558843.setOnClickListener(null);
    view2131558843 = null;
    view2131558844.setOnClickListener(null);
    view2131558844 = null;
    view2131558845.setOnClickListener(null);
    view2131558845 = null;
  }
}
