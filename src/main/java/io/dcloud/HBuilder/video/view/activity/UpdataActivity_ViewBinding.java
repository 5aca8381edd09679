/*
 * Binds an UpdataActivity's views by resource id into its fields and wires up click handling, then
 * undoes both in unbind. The constructor finds each required view under a root view, casts it to
 * the field's widget type and stores it on the activity. Five of these views also get a debouncing
 * click listener that forwards to the activity's single onClick, so that method must tell the
 * sources apart by the clicked view. Those five views are kept here so that unbind can detach
 * their listeners after the activity's fields are cleared. A second call to unbind throws.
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

public class UpdataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UpdataActivity target;

  /**
   * The clickable views are held here, and unbind reads these fields rather than the activity's
   * fields to remove the listeners.
   */
  private View view2131230843;

  private View view2131231593;

  private View view2131231591;

  private View view2131231588;

  private View view2131231595;

  @UiThread
  public UpdataActivity_ViewBinding(UpdataActivity target) {
    // Searches from the window's decor view, so every bound id must be in the activity's content
    // hierarchy. The content layout must be set first, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataActivity_ViewBinding(final UpdataActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails at once: findRequiredView throws, and the description string names the
    // field and method, so a field is never left null.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131230843 = view;
    // The debouncing listener ignores clicks that follow one another before it re-enables on the
    // main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.updataOld = Utils.findRequiredViewAsType(source, R.id.updata_old, "field 'updataOld'", EditText.class);
    target.updataNew = Utils.findRequiredViewAsType(source, R.id.updata_new, "field 'updataNew'", EditText.class);
    // Bound as a plain field with no click handling. Only the back view, the submit button and the
    // three image views route to onClick.
    target.updataSure = Utils.findRequiredViewAsType(source, R.id.updata_sure, "field 'updataSure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.updata_sub, "field 'updataSub' and method 'onClick'");
    target.updataSub = Utils.castView(view, R.id.updata_sub, "field 'updataSub'", Button.class);
    view2131231593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updata_old_img, "field 'updataOldImg' and method 'onClick'");
    target.updataOldImg = Utils.castView(view, R.id.updata_old_img, "field 'updataOldImg'", ImageView.class);
    view2131231591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updata_new_img, "field 'updataNewImg' and method 'onClick'");
    target.updataNewImg = Utils.castView(view, R.id.updata_new_img, "field 'updataNewImg'", ImageView.class);
    view2131231588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updata_sure_img, "field 'updataSureImg' and method 'onClick'");
    target.updataSureImg = Utils.castView(view, R.id.updata_sure_img, "field 'updataSureImg'", ImageView.class);
    view2131231595 = view;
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
    UpdataActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing everything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.updataOld = null;
    target.updataNew = null;
    target.updataSure = null;
    target.updataSub = null;
    target.updataOldImg = null;
    target.updataNewImg = null;
    target.updataSureImg = null;

    // Listeners are removed through the held views because the activity's fields were just nulled.
    // This drops each view's reference back to the activity.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231593.setOnClickListener(null);
    view2131231593 = null;
    view2131231591.setOnClickListener(null);
    view2131231591 = null;
    view2131231588.setOnClickListener(null);
    view2131231588 = null;
    view2131231595.setOnClickListener(null);
    view2131231595 = null;
  }
}
