/*
 * Connects the shop-opening screen's layout to the fields of OpenShopActivity and sends four
 * clickable views to its single onClick method. The constructor looks up each view in the given
 * root and stores it in the activity's fields. It also keeps each clickable view in a private
 * field so that unbind can later detach its listener. unbind may run only once: it nulls the
 * activity's fields, then removes the click listeners, and a second call throws
 * IllegalStateException. Every lookup is required, so construction throws if a view is missing or
 * has the wrong widget type.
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

public class OpenShopActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a later unbind sees null and throws instead of
   * clearing twice.
   */
  private OpenShopActivity target;

  /**
   * Own reference to the back view, so unbind can still reach it after nulling target.commonBack.
   */
  private View view2131230843;

  /**
   * Own reference to the agreement checkbox, used only to remove its listener in unbind.
   */
  private View view2131231285;

  /**
   * Own reference to the agreement text view, used only to remove its listener in unbind.
   */
  private View view2131231287;

  /**
   * Own reference to the submit button, used only to remove its listener in unbind.
   */
  private View view2131231286;

  @UiThread
  public OpenShopActivity_ViewBinding(OpenShopActivity target) {
    // Uses the window's decor view as the lookup root, so the whole activity hierarchy is
    // searched; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenShopActivity_ViewBinding(final OpenShopActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131230843 = view;
    // The debouncing listener ignores further clicks until the current frame has passed, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one step; a layout widget of another type
    // throws here.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.openNameTxt = Utils.findRequiredViewAsType(source, R.id.open_name_txt, "field 'openNameTxt'", TextView.class);
    target.openNameEdi = Utils.findRequiredViewAsType(source, R.id.open_name_edi, "field 'openNameEdi'", EditText.class);
    target.openHzImg = Utils.findRequiredViewAsType(source, R.id.open_hz_img, "field 'openHzImg'", ImageView.class);
    target.openTelTxt = Utils.findRequiredViewAsType(source, R.id.open_tel_txt, "field 'openTelTxt'", TextView.class);
    target.openTelEdi = Utils.findRequiredViewAsType(source, R.id.open_tel_edi, "field 'openTelEdi'", EditText.class);
    target.openTelImg = Utils.findRequiredViewAsType(source, R.id.open_tel_img, "field 'openTelImg'", ImageView.class);
    target.openDeatilAddrTxt = Utils.findRequiredViewAsType(source, R.id.open_deatilAddr_txt, "field 'openDeatilAddrTxt'", TextView.class);
    target.openDeatilAddrEdi = Utils.findRequiredViewAsType(source, R.id.open_deatilAddr_edi, "field 'openDeatilAddrEdi'", EditText.class);
    target.openDeatilAddrImg = Utils.findRequiredViewAsType(source, R.id.open_deatilAddr_img, "field 'openDeatilAddrImg'", ImageView.class);
    target.openCardTxt = Utils.findRequiredViewAsType(source, R.id.open_card_txt, "field 'openCardTxt'", TextView.class);
    target.openCardEdi = Utils.findRequiredViewAsType(source, R.id.open_card_edi, "field 'openCardEdi'", EditText.class);
    target.openShopImg = Utils.findRequiredViewAsType(source, R.id.open_shop_img, "field 'openShopImg'", ImageView.class);
    target.openLongitudeTxt = Utils.findRequiredViewAsType(source, R.id.open_longitude_txt, "field 'openLongitudeTxt'", TextView.class);
    target.openLongitudeEdi = Utils.findRequiredViewAsType(source, R.id.open_longitude_edi, "field 'openLongitudeEdi'", EditText.class);
    target.openLongitudeImg = Utils.findRequiredViewAsType(source, R.id.open_longitude_img, "field 'openLongitudeImg'", ImageView.class);
    target.openLatitudeTxt = Utils.findRequiredViewAsType(source, R.id.open_latitude_txt, "field 'openLatitudeTxt'", TextView.class);
    target.openLatitudeEdi = Utils.findRequiredViewAsType(source, R.id.open_latitude_edi, "field 'openLatitudeEdi'", EditText.class);
    target.openLatitudeImg = Utils.findRequiredViewAsType(source, R.id.open_latitude_img, "field 'openLatitudeImg'", ImageView.class);
    // The checkbox, the agreement text and the submit button share onClick with the back view;
    // onClick tells them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.open_register_check, "field 'openRegisterCheck' and method 'onClick'");
    target.openRegisterCheck = Utils.castView(view, R.id.open_register_check, "field 'openRegisterCheck'", CheckBox.class);
    view2131231285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_register_xieyi, "field 'openRegisterXieyi' and method 'onClick'");
    target.openRegisterXieyi = Utils.castView(view, R.id.open_register_xieyi, "field 'openRegisterXieyi'", TextView.class);
    view2131231287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_register_sub, "field 'openRegisterSub' and method 'onClick'");
    target.openRegisterSub = Utils.castView(view, R.id.open_register_sub, "field 'openRegisterSub'", Button.class);
    view2131231286 = view;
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
    // Copied to a local before this.target is cleared, so the activity's fields can still be
    // nulled below.
    OpenShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding the view hierarchy after
    // unbinding.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.openNameTxt = null;
    target.openNameEdi = null;
    target.openHzImg = null;
    target.openTelTxt = null;
    target.openTelEdi = null;
    target.openTelImg = null;
    target.openDeatilAddrTxt = null;
    target.openDeatilAddrEdi = null;
    target.openDeatilAddrImg = null;
    target.openCardTxt = null;
    target.openCardEdi = null;
    target.openShopImg = null;
    target.openLongitudeTxt = null;
    target.openLongitudeEdi = null;
    target.openLongitudeImg = null;
    target.openLatitudeTxt = null;
    target.openLatitudeEdi = null;
    target.openLatitudeImg = null;
    target.openRegisterCheck = null;
    target.openRegisterXieyi = null;
    target.openRegisterSub = null;

    // Listeners are detached through the private copies, because the activity's own fields were
    // already nulled above.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231285.setOnClickListener(null);
    view2131231285 = null;
    view2131231287.setOnClickListener(null);
    view2131231287 = null;
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
  }
}
