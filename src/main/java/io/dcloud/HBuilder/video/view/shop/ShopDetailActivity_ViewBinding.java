/*
 * Connects a ShopDetailActivity to the views of its layout and sends taps on six of them to the
 * activity's single Onclick method. The constructor looks up each view by id, casts it to the
 * field's type and stores it in the activity. Views that take clicks are also kept here so their
 * listeners can be removed later. unbind clears the activity's fields and detaches those
 * listeners, and it may run only once per binding.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, and a second unbind uses that null to
   * refuse to run.
   */
  private ShopDetailActivity target;

  /**
   * Each of the six view fields holds one clickable view, so unbind can still reach it after the
   * activity's own field has been nulled.
   */
  private View view2131230843;

  private View view2131231500;

  private View view2131231479;

  private View view2131231480;

  private View view2131231474;

  private View view2131231477;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Searches the window's decor view, so the activity's content view has to be set before this
    // runs or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is found once, then cast into the field and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'Onclick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131230843 = view;
    // Butter Knife's debouncing listener shares one enabled flag across all such listeners, so a
    // tap is dropped until the re-enable step queued by the previous tap has run on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same Onclick, with the tapped view as its argument.
        target.Onclick(p0);
      }
    });
    // Views without click handling are found and cast in one step and are not kept in this
    // binding.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.shopDeLl = Utils.findRequiredViewAsType(source, R.id.shop_de_ll, "field 'shopDeLl'", LinearLayout.class);
    target.shopPriceTxt = Utils.findRequiredViewAsType(source, R.id.shop_price_txt, "field 'shopPriceTxt'", TextView.class);
    target.shop_price_ls = Utils.findRequiredViewAsType(source, R.id.shop_price_ls, "field 'shop_price_ls'", RelativeLayout.class);
    target.shopPrice = Utils.findRequiredViewAsType(source, R.id.shop_price, "field 'shopPrice'", TextView.class);
    target.shopActionTxt = Utils.findRequiredViewAsType(source, R.id.shop_action_txt, "field 'shopActionTxt'", TextView.class);
    target.shopActionPrice = Utils.findRequiredViewAsType(source, R.id.shop_action_price, "field 'shopActionPrice'", TextView.class);
    target.shopKauidi = Utils.findRequiredViewAsType(source, R.id.shop_kauidi, "field 'shopKauidi'", TextView.class);
    target.shopBuyNum = Utils.findRequiredViewAsType(source, R.id.shop_buy_num, "field 'shopBuyNum'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_size, "field 'shopSize' and method 'Onclick'");
    target.shopSize = Utils.castView(view, R.id.shop_size, "field 'shopSize'", RelativeLayout.class);
    view2131231500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.shopDetailContent = Utils.findRequiredViewAsType(source, R.id.shop_detail_content, "field 'shopDetailContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.shop_car_collection, "field 'shopCarCollection' and method 'Onclick'");
    target.shopCarCollection = Utils.castView(view, R.id.shop_car_collection, "field 'shopCarCollection'", LinearLayout.class);
    view2131231479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_car_ll, "field 'shopCarLl' and method 'Onclick'");
    target.shopCarLl = Utils.castView(view, R.id.shop_car_ll, "field 'shopCarLl'", LinearLayout.class);
    view2131231480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_add_car, "field 'shopAddCar' and method 'Onclick'");
    target.shopAddCar = Utils.castView(view, R.id.shop_add_car, "field 'shopAddCar'", LinearLayout.class);
    view2131231474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_buy_button, "field 'shopBuyButton' and method 'Onclick'");
    target.shopBuyButton = Utils.castView(view, R.id.shop_buy_button, "field 'shopBuyButton'", LinearLayout.class);
    view2131231477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.shop_title_name = Utils.findRequiredViewAsType(source, R.id.shop_title_name, "field 'shop_title_name'", TextView.class);
    target.shop_detail_ll = Utils.findRequiredViewAsType(source, R.id.shop_detail_ll, "field 'shop_detail_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because the field is nulled at once, which marks the binding as
    // cleared even if a later step throws.
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset so the activity no longer holds on to the views.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.shopDeLl = null;
    target.shopPriceTxt = null;
    target.shop_price_ls = null;
    target.shopPrice = null;
    target.shopActionTxt = null;
    target.shopActionPrice = null;
    target.shopKauidi = null;
    target.shopBuyNum = null;
    target.shopAddress = null;
    target.shopSize = null;
    target.shopDetailContent = null;
    target.shopCarCollection = null;
    target.shopCarLl = null;
    target.shopAddCar = null;
    target.shopBuyButton = null;
    target.shop_title_name = null;
    target.shop_detail_ll = null;

    // The listener is removed before the reference is dropped; once the field is null this binding
    // can no longer reach the view to detach it.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231500.setOnClickListener(null);
    view2131231500 = null;
    view2131231479.setOnClickListener(null);
    view2131231479 = null;
    view2131231480.setOnClickListener(null);
    view2131231480 = null;
    view2131231474.setOnClickListener(null);
    view2131231474 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
  }
}
