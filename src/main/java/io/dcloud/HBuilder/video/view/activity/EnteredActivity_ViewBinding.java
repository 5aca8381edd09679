/*
 * Binds the views of EnteredActivity to that activity's fields and sends clicks on four of them to
 * its onClick method. The constructor looks up each id under a root view, checks its widget type
 * and stores it on the target. The four clickable views are also kept here so that unbind can
 * detach their listeners. unbind may run only once: it releases the target, nulls every bound
 * field and removes the listeners, and a second call throws.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

public class EnteredActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind reads it to detect a repeated call.
   */
  private EnteredActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the target's fields are
   * cleared.
   */
  private View commonBackClickView;
  private View actionLlClickView;
  private View actionButClickView;
  private View actionAddressLlClickView;

  @UiThread
  public EnteredActivity_ViewBinding(EnteredActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnteredActivity_ViewBinding(final EnteredActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the id is absent from the
    // layout; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    commonBackClickView = view;
    // All four clickable views forward to the same target.onClick, so that method must tell them
    // apart by the id of the view it receives. The debouncing listener drops further clicks, on
    // any view using it, until a queued re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding are looked up and type-checked in a single call.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.enteredImg = Utils.findRequiredViewAsType(source, R.id.entered_img, "field 'enteredImg'", ImageView.class);
    target.actionEntered = Utils.findRequiredViewAsType(source, R.id.action_entered, "field 'actionEntered'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_ll, "field 'actionLl' and method 'onClick'");
    target.actionLl = Utils.castView(view, R.id.action_ll, "field 'actionLl'", RelativeLayout.class);
    actionLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.action_content_title, "field 'actionTitle'", TextView.class);
    target.actionDetail = Utils.findRequiredViewAsType(source, R.id.action_detail, "field 'actionDetail'", TextView.class);
    target.actionContentImg = Utils.findRequiredViewAsType(source, R.id.action_content_img, "field 'actionContentImg'", ImageView.class);
    target.actionTixi = Utils.findRequiredViewAsType(source, R.id.action_tixi, "field 'actionTixi'", EditText.class);
    target.actionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'actionName'", EditText.class);
    target.actionTel = Utils.findRequiredViewAsType(source, R.id.action_tel, "field 'actionTel'", EditText.class);
    target.actionRemark = Utils.findRequiredViewAsType(source, R.id.action_remark, "field 'actionRemark'", EditText.class);
    target.actionAddressTxt = Utils.findRequiredViewAsType(source, R.id.action_address_txt, "field 'actionAddressTxt'", TextView.class);
    target.actionAddress = Utils.findRequiredViewAsType(source, R.id.action_address, "field 'actionAddress'", TextView.class);
    target.actionMonetTxt = Utils.findRequiredViewAsType(source, R.id.action_monet_txt, "field 'actionMonetTxt'", TextView.class);
    target.actionMoney = Utils.findRequiredViewAsType(source, R.id.action_money, "field 'actionMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_but, "field 'actionBut' and method 'onClick'");
    target.actionBut = Utils.castView(view, R.id.action_but, "field 'actionBut'", Button.class);
    actionButClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_address_ll, "field 'action_address_ll' and method 'onClick'");
    target.action_address_ll = Utils.castView(view, R.id.action_address_ll, "field 'action_address_ll'", RelativeLayout.class);
    actionAddressLlClickView = view;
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
    EnteredActivity target = this.target;
    // Stops a second unbind once the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the bindings are cleared.
    target.commonBack = null;
    target.commonTitle = null;
    target.enteredImg = null;
    target.actionEntered = null;
    target.actionLl = null;
    target.actionTitle = null;
    target.actionDetail = null;
    target.actionContentImg = null;
    target.actionTixi = null;
    target.actionName = null;
    target.actionTel = null;
    target.actionRemark = null;
    target.actionAddressTxt = null;
    target.actionAddress = null;
    target.actionMonetTxt = null;
    target.actionMoney = null;
    target.actionBut = null;
    target.action_address_ll = null;

    // The anonymous listeners capture target, so leaving them attached would keep the activity
    // reachable from its views; each one is removed before the stored view is released.
    commonBackClickView.setOnClickListener(null);
    commonBackClickView = null;
    actionLlClickView.setOnClickListener(null);
    actionLlClickView = null;
    actionButClickView.setOnClickListener(null);
    actionButClickView = null;
    actionAddressLlClickView.setOnClickListener(null);
    actionAddressLlClickView = null;
  }
}
