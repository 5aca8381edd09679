/*
 * Binds the views of a user-profile screen into the fields of a UserInfoActivity and routes clicks
 * on three of them to its onClick method. The constructor looks up every required view by resource
 * id under one root view, casts it to the field's type and assigns it, so a missing or mistyped
 * view fails at bind time rather than later. It keeps its own references to the clickable views so
 * that unbind can remove their listeners. unbind then nulls every bound field and may run only
 * once per binding.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

/**
 * An instance belongs to exactly one activity; it is created while the activity sets up its layout
 * and released through unbind when the activity's views go away.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind reads null here as the sign that it has
   * already run.
   */
  private UserInfoActivity target;

  /**
   * The three clickable views are held here as well as in the activity's fields, because unbind
   * nulls those fields before it detaches the listeners.
   */
  private View viewCommonBack;

  private View viewUserSub;

  private View viewUserCityLl;

  /**
   * Uses the window's decor view as the search root, so any id in the window's content can be
   * found; the content view must already be set, or the first required lookup fails.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are filled in source order; if any lookup or cast throws, the fields before it stay
   * assigned and no further ones are set.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is not found under
    // source, naming both the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    // The view is looked up once and then cast, so the same View object serves both the field and
    // the listener below.
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    // Stored so unbind can reach this view after target.commonBack has been cleared.
    viewCommonBack = view;
    // The debouncing listener drops a click that comes in while an earlier click is still being
    // debounced, so rapid taps call onClick once; the listener captures target, which keeps the
    // activity reachable from the view until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click targets share this one handler, so onClick must tell them apart by the
        // passed view, for example by its id.
        target.onClick(p0);
      }
    });
    // Views with no click handler use the combined find-and-cast call; each throws if the id is
    // absent or the view is not of the named class.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.userNicknameTxt = Utils.findRequiredViewAsType(source, R.id.user_nickname_txt, "field 'userNicknameTxt'", TextView.class);
    target.userNicknameEdi = Utils.findRequiredViewAsType(source, R.id.user_nickname_edi, "field 'userNicknameEdi'", EditText.class);
    target.userNicknameImg = Utils.findRequiredViewAsType(source, R.id.user_nickname_img, "field 'userNicknameImg'", ImageView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    target.userNameEdi = Utils.findRequiredViewAsType(source, R.id.user_name_edi, "field 'userNameEdi'", EditText.class);
    target.userNameImg = Utils.findRequiredViewAsType(source, R.id.user_name_img, "field 'userNameImg'", ImageView.class);
    target.userTelTxt = Utils.findRequiredViewAsType(source, R.id.user_tel_txt, "field 'userTelTxt'", TextView.class);
    target.userTelEdi = Utils.findRequiredViewAsType(source, R.id.user_tel_edi, "field 'userTelEdi'", EditText.class);
    target.userTelImg = Utils.findRequiredViewAsType(source, R.id.user_tel_img, "field 'userTelImg'", ImageView.class);
    target.userWeichatTxt = Utils.findRequiredViewAsType(source, R.id.user_weichat_txt, "field 'userWeichatTxt'", TextView.class);
    target.userWeichatEdi = Utils.findRequiredViewAsType(source, R.id.user_weichat_edi, "field 'userWeichatEdi'", EditText.class);
    target.userWeichatImg = Utils.findRequiredViewAsType(source, R.id.user_weichat_img, "field 'userWeichatImg'", ImageView.class);
    target.userQqTxt = Utils.findRequiredViewAsType(source, R.id.user_qq_txt, "field 'userQqTxt'", TextView.class);
    target.userQqEdi = Utils.findRequiredViewAsType(source, R.id.user_qq_edi, "field 'userQqEdi'", EditText.class);
    target.userQqImg = Utils.findRequiredViewAsType(source, R.id.user_qq_img, "field 'userQqImg'", ImageView.class);
    target.userEmailTxt = Utils.findRequiredViewAsType(source, R.id.user_email_txt, "field 'userEmailTxt'", TextView.class);
    target.userEmailEdi = Utils.findRequiredViewAsType(source, R.id.user_email_edi, "field 'userEmailEdi'", EditText.class);
    target.userEmailImg = Utils.findRequiredViewAsType(source, R.id.user_email_img, "field 'userEmailImg'", ImageView.class);
    target.userCityTxt = Utils.findRequiredViewAsType(source, R.id.user_city_txt, "field 'userCityTxt'", TextView.class);
    // Bound as TextView, not EditText like most of the other value fields, so this value is not
    // typed in directly; its row, user_city_ll, gets a click handler further down.
    target.userCityEdi = Utils.findRequiredViewAsType(source, R.id.user_city_edi, "field 'userCityEdi'", TextView.class);
    target.userCityImg = Utils.findRequiredViewAsType(source, R.id.user_city_img, "field 'userCityImg'", ImageView.class);
    target.userAddressTxt = Utils.findRequiredViewAsType(source, R.id.user_address_txt, "field 'userAddressTxt'", TextView.class);
    target.userAddressEdi = Utils.findRequiredViewAsType(source, R.id.user_address_edi, "field 'userAddressEdi'", EditText.class);
    target.userAddressImg = Utils.findRequiredViewAsType(source, R.id.user_address_img, "field 'userAddressImg'", ImageView.class);
    target.userZhTxt = Utils.findRequiredViewAsType(source, R.id.user_zh_txt, "field 'userZhTxt'", TextView.class);
    // Also bound as a plain TextView rather than an EditText.
    target.userZhEdi = Utils.findRequiredViewAsType(source, R.id.user_zh_edi, "field 'userZhEdi'", TextView.class);
    target.userZhImg = Utils.findRequiredViewAsType(source, R.id.user_zh_img, "field 'userZhImg'", ImageView.class);
    target.userMbTxt = Utils.findRequiredViewAsType(source, R.id.user_mb_txt, "field 'userMbTxt'", TextView.class);
    target.userMbEdi = Utils.findRequiredViewAsType(source, R.id.user_mb_edi, "field 'userMbEdi'", EditText.class);
    target.userMbImg = Utils.findRequiredViewAsType(source, R.id.user_mb_img, "field 'userMbImg'", ImageView.class);
    target.userMottoTxt = Utils.findRequiredViewAsType(source, R.id.user_motto_txt, "field 'userMottoTxt'", TextView.class);
    target.userMottoEdi = Utils.findRequiredViewAsType(source, R.id.user_motto_edi, "field 'userMottoEdi'", EditText.class);
    target.userMottoImg = Utils.findRequiredViewAsType(source, R.id.user_motto_img, "field 'userMottoImg'", ImageView.class);
    target.userLikeTxt = Utils.findRequiredViewAsType(source, R.id.user_like_txt, "field 'userLikeTxt'", TextView.class);
    target.userLikeEdi = Utils.findRequiredViewAsType(source, R.id.user_like_edi, "field 'userLikeEdi'", EditText.class);
    target.userLikeImg = Utils.findRequiredViewAsType(source, R.id.user_like_img, "field 'userLikeImg'", ImageView.class);
    target.userHarvestTxt = Utils.findRequiredViewAsType(source, R.id.user_harvest_txt, "field 'userHarvestTxt'", TextView.class);
    target.userHarvestEdi = Utils.findRequiredViewAsType(source, R.id.user_harvest_edi, "field 'userHarvestEdi'", EditText.class);
    target.userHarvestImg = Utils.findRequiredViewAsType(source, R.id.user_harvest_img, "field 'userHarvestImg'", ImageView.class);
    // The field name here keeps underscores, so the error text reads 'user_sub', matching the
    // field as declared.
    view = Utils.findRequiredView(source, R.id.user_sub, "field 'user_sub' and method 'onClick'");
    target.user_sub = Utils.castView(view, R.id.user_sub, "field 'user_sub'", Button.class);
    viewUserSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicking this row, which holds the city views bound above, goes to the same onClick as the
    // other two clickable views.
    view = Utils.findRequiredView(source, R.id.user_city_ll, "field 'user_city_ll' and method 'onClick'");
    target.user_city_ll = Utils.castView(view, R.id.user_city_ll, "field 'user_city_ll'", RelativeLayout.class);
    viewUserCityLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row containers use ids with an up_user_ prefix while the field names are shorter, so the
    // id and the field name differ for each of them.
    target.name_rl = Utils.findRequiredViewAsType(source, R.id.up_user_name_rl, "field 'name_rl'", LinearLayout.class);
    target.wechat_rl = Utils.findRequiredViewAsType(source, R.id.up_user_wechat_rl, "field 'wechat_rl'", LinearLayout.class);
    target.QQ_rl = Utils.findRequiredViewAsType(source, R.id.up_user_QQ_rl, "field 'QQ_rl'", LinearLayout.class);
    target.email_rl = Utils.findRequiredViewAsType(source, R.id.up_user_email_rl, "field 'email_rl'", LinearLayout.class);
    target.hz_rl = Utils.findRequiredViewAsType(source, R.id.up_user_hz_rl, "field 'hz_rl'", LinearLayout.class);
    target.mb_rl = Utils.findRequiredViewAsType(source, R.id.up_user_mb_rl, "field 'mb_rl'", LinearLayout.class);
    target.motto_rl = Utils.findRequiredViewAsType(source, R.id.up_user_motto_rl, "field 'motto_rl'", LinearLayout.class);
    target.like_rl = Utils.findRequiredViewAsType(source, R.id.up_user_like_rl, "field 'like_rl'", LinearLayout.class);
    target.harvest_rl = Utils.findRequiredViewAsType(source, R.id.up_user_harvest_rl, "field 'harvest_rl'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call through, because the field and listener cleanup
   * happens here.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still null the activity's fields.
    UserInfoActivity target = this.target;
    // A second call finds the field already null and throws rather than touching views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on its views; code that reads these fields
    // after unbind gets null.
    target.commonBack = null;
    target.commonTitle = null;
    target.userNicknameTxt = null;
    target.userNicknameEdi = null;
    target.userNicknameImg = null;
    target.userNameTxt = null;
    target.userNameEdi = null;
    target.userNameImg = null;
    target.userTelTxt = null;
    target.userTelEdi = null;
    target.userTelImg = null;
    target.userWeichatTxt = null;
    target.userWeichatEdi = null;
    target.userWeichatImg = null;
    target.userQqTxt = null;
    target.userQqEdi = null;
    target.userQqImg = null;
    target.userEmailTxt = null;
    target.userEmailEdi = null;
    target.userEmailImg = null;
    target.userCityTxt = null;
    target.userCityEdi = null;
    target.userCityImg = null;
    target.userAddressTxt = null;
    target.userAddressEdi = null;
    target.userAddressImg = null;
    target.userZhTxt = null;
    target.userZhEdi = null;
    target.userZhImg = null;
    target.userMbTxt = null;
    target.userMbEdi = null;
    target.userMbImg = null;
    target.userMottoTxt = null;
    target.userMottoEdi = null;
    target.userMottoImg = null;
    target.userLikeTxt = null;
    target.userLikeEdi = null;
    target.userLikeImg = null;
    target.userHarvestTxt = null;
    target.userHarvestEdi = null;
    target.userHarvestImg = null;
    target.user_sub = null;
    target.user_city_ll = null;
    target.name_rl = null;
    target.wechat_rl = null;
    target.QQ_rl = null;
    target.email_rl = null;
    target.hz_rl = null;
    target.mb_rl = null;
    target.motto_rl = null;
    target.like_rl = null;
    target.harvest_rl = null;

    // Removing the listeners drops the references from these views back to the activity that each
    // anonymous listener captured; the view references are then released too.
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
    viewUserSub.setOnClickListener(null);
    viewUserSub = null;
    viewUserCityLl.setOnClickListener(null);
    viewUserCityLl = null;
  }
}
