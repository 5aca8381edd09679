/*
 * Binds the views of a MyFragment layout onto its fields and sends clicks from sixteen containers
 * to its single onClick method, then undoes both in unbind. The constructor looks up each view in
 * the source tree by id and casts it to the field's type. For every clickable view it also keeps a
 * private reference, so that unbind can later remove the listener. unbind nulls the target's
 * fields, detaches each stored listener and clears those references. It works once per instance: a
 * second call fails because target is already null.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.ImageViewPlus;

/**
 * Holds the bound fragment and the click-bound views between construction and unbind; the
 * constructor is marked to run on the UI thread.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as released, and
   * that is what the guard in unbind checks.
   */
  private MyFragment target;

  /**
   * Each of these View fields keeps one clickable view whose listener was set in the constructor,
   * so unbind can detach it; they are non-null from construction until unbind.
   */
  private View view2131231179;

  private View view2131231205;

  private View view2131231203;

  private View view2131231207;

  private View view2131231193;

  private View view2131231187;

  private View view2131231181;

  private View view2131231190;

  private View view2131231222;

  private View view2131231185;

  private View view2131231183;

  private View view2131231200;

  private View view2131231196;

  private View view2131231194;

  private View view2131231198;

  private View view2131231189;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the raw view is found, cast into the fragment's field,
    // stored here and given a listener, so the stored reference and the field always point at the
    // same view.
    View view;
    // Image and text children that need no click handling are bound with a single typed lookup and
    // get no stored reference or listener.
    target.myImg = Utils.findRequiredViewAsType(source, R.id.my_img, "field 'myImg'", ImageViewPlus.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.myStatus = Utils.findRequiredViewAsType(source, R.id.my_status, "field 'myStatus'", TextView.class);
    target.mineAgora = Utils.findRequiredViewAsType(source, R.id.mine_agora, "field 'mineAgora'", ImageView.class);
    // Bound both as a field and as a click source, which is why the error text names the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.mine_agora_rl, "field 'mineAgoraRl' and method 'onClick'");
    target.mineAgoraRl = Utils.castView(view, R.id.mine_agora_rl, "field 'mineAgoraRl'", RelativeLayout.class);
    view2131231179 = view;
    // All sixteen listeners forward to the same target.onClick, which has to tell the clicks apart
    // by the view it receives; the debouncing base class drops further clicks that arrive before
    // it re-enables itself after the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so clicks would still
        // reach the fragment after unbind nulls this.target; unbind removes the listeners to stop
        // that.
        target.onClick(p0);
      }
    });
    target.mineUserinfo = Utils.findRequiredViewAsType(source, R.id.mine_userinfo, "field 'mineUserinfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_userinfo_rl, "field 'mineUserinfoRl' and method 'onClick'");
    target.mineUserinfoRl = Utils.castView(view, R.id.mine_userinfo_rl, "field 'mineUserinfoRl'", RelativeLayout.class);
    view2131231205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineUppw = Utils.findRequiredViewAsType(source, R.id.mine_uppw, "field 'mineUppw'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_uppw_rl, "field 'mineUppwRl' and method 'onClick'");
    target.mineUppwRl = Utils.castView(view, R.id.mine_uppw_rl, "field 'mineUppwRl'", RelativeLayout.class);
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineWallet = Utils.findRequiredViewAsType(source, R.id.mine_wallet, "field 'mineWallet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_wallet_rl, "field 'mineWalletRl' and method 'onClick'");
    target.mineWalletRl = Utils.castView(view, R.id.mine_wallet_rl, "field 'mineWalletRl'", RelativeLayout.class);
    view2131231207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineRanking = Utils.findRequiredViewAsType(source, R.id.mine_ranking, "field 'mineRanking'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_ranking_rl, "field 'mineRankingRl' and method 'onClick'");
    target.mineRankingRl = Utils.castView(view, R.id.mine_ranking_rl, "field 'mineRankingRl'", RelativeLayout.class);
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineFeedback = Utils.findRequiredViewAsType(source, R.id.mine_feedback, "field 'mineFeedback'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_feedback_rl, "field 'mineFeedbackRl' and method 'onClick'");
    target.mineFeedbackRl = Utils.castView(view, R.id.mine_feedback_rl, "field 'mineFeedbackRl'", RelativeLayout.class);
    view2131231187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineAnswer = Utils.findRequiredViewAsType(source, R.id.mine_answer, "field 'mineAnswer'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_answer_rl, "field 'mineAnswerRl' and method 'onClick'");
    target.mineAnswerRl = Utils.castView(view, R.id.mine_answer_rl, "field 'mineAnswerRl'", RelativeLayout.class);
    view2131231181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineMore = Utils.findRequiredViewAsType(source, R.id.mine_more, "field 'mineMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_more_rl, "field 'mineMoreRl' and method 'onClick'");
    target.mineMoreRl = Utils.castView(view, R.id.mine_more_rl, "field 'mineMoreRl'", RelativeLayout.class);
    view2131231190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the fields are bound only as click containers, with no separate child view
    // lookup.
    view = Utils.findRequiredView(source, R.id.my_login, "field 'my_login' and method 'onClick'");
    target.my_login = Utils.castView(view, R.id.my_login, "field 'my_login'", LinearLayout.class);
    view2131231222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_dianpu_rl, "field 'mine_dianpu_rl' and method 'onClick'");
    target.mine_dianpu_rl = Utils.castView(view, R.id.mine_dianpu_rl, "field 'mine_dianpu_rl'", RelativeLayout.class);
    view2131231185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field name and id differ here: the lookup uses mine_customer_shop while the error text names
    // customer_shop.
    view = Utils.findRequiredView(source, R.id.mine_customer_shop, "field 'customer_shop' and method 'onClick'");
    target.customer_shop = Utils.castView(view, R.id.mine_customer_shop, "field 'customer_shop'", RelativeLayout.class);
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_shop_order, "field 'mine_shop_order' and method 'onClick'");
    target.mine_shop_order = Utils.castView(view, R.id.mine_shop_order, "field 'mine_shop_order'", RelativeLayout.class);
    view2131231200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_shop_car, "field 'mine_shop_car' and method 'onClick'");
    target.mine_shop_car = Utils.castView(view, R.id.mine_shop_car, "field 'mine_shop_car'", RelativeLayout.class);
    view2131231196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_shop_address, "field 'mine_shop_address' and method 'onClick'");
    target.mine_shop_address = Utils.castView(view, R.id.mine_shop_address, "field 'mine_shop_address'", RelativeLayout.class);
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field name and id differ here too: the id is mine_shop_collection, the field is collection.
    view = Utils.findRequiredView(source, R.id.mine_shop_collection, "field 'collection' and method 'onClick'");
    target.collection = Utils.castView(view, R.id.mine_shop_collection, "field 'collection'", RelativeLayout.class);
    view2131231198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_more_old, "field 'mine_more_old' and method 'onClick'");
    target.mine_more_old = Utils.castView(view, R.id.mine_more_old, "field 'mine_more_old'", RelativeLayout.class);
    view2131231189 = view;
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
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // fragment.
    MyFragment target = this.target;
    // Guards against double release: after the first call target is null, and any later call
    // throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every one of the fragment's bound view fields, so the fragment no longer holds these
    // views after unbind.
    target.myImg = null;
    target.myName = null;
    target.myStatus = null;
    target.mineAgora = null;
    target.mineAgoraRl = null;
    target.mineUserinfo = null;
    target.mineUserinfoRl = null;
    target.mineUppw = null;
    target.mineUppwRl = null;
    target.mineWallet = null;
    target.mineWalletRl = null;
    target.mineRanking = null;
    target.mineRankingRl = null;
    target.mineFeedback = null;
    target.mineFeedbackRl = null;
    target.mineAnswer = null;
    target.mineAnswerRl = null;
    target.mineMore = null;
    target.mineMoreRl = null;
    target.my_login = null;
    target.mine_dianpu_rl = null;
    target.customer_shop = null;
    target.mine_shop_order = null;
    target.mine_shop_car = null;
    target.mine_shop_address = null;
    target.collection = null;
    target.mine_more_old = null;

    // Each listener is detached before its reference is dropped; since every listener captured the
    // fragment, leaving one set would keep the fragment reachable from the view and let clicks
    // still reach onClick.
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
    view2131231205.setOnClickListener(null);
    view2131231205 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131231187.setOnClickListener(null);
    view2131231187 = null;
    view2131231181.setOnClickListener(null);
    view2131231181 = null;
    view2131231190.setOnClickListener(null);
    view2131231190 = null;
    view2131231222.setOnClickListener(null);
    view2131231222 = null;
    view2131231185.setOnClickListener(null);
    view2131231185 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
    view2131231189.setOnClickListener(null);
    view2131231189 = null;
  }
}
