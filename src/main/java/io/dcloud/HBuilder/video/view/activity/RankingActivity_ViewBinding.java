/*
 * Attaches the views of RankingActivity to its fields and routes the back view and the two tab
 * views to its onClick through debouncing listeners. The title, the right-hand image and the pager
 * are only stored, with no click handling. unbind must run at most once: it nulls the activity's
 * fields, then detaches the three listeners through its own view references, and throws
 * IllegalStateException on a second call.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.NoScrollViewPager;

public class RankingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the bindings as already released.
   */
  private RankingActivity target;

  /**
   * Own reference to the back view, kept so its listener can be removed after the activity's field
   * is nulled.
   */
  private View view2131230843;

  /**
   * Own reference to the sign-in tab, used only for listener removal in unbind.
   */
  private View view2131231397;

  /**
   * Own reference to the study tab, used only for listener removal in unbind.
   */
  private View view2131231399;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target) {
    // Searches from the decor view, so the activity's content must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup; a missing id throws an exception that includes this description.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    view2131230843 = view;
    // Clicks arriving before the current frame finishes are dropped, so a quick double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rank_sign_integrate, "field 'rankSignIntegrate' and method 'onClick'");
    target.rankSignIntegrate = Utils.castView(view, R.id.rank_sign_integrate, "field 'rankSignIntegrate'", TextView.class);
    view2131231397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_study_integrate, "field 'rankStudyIntegrate' and method 'onClick'");
    target.rankStudyIntegrate = Utils.castView(view, R.id.rank_study_integrate, "field 'rankStudyIntegrate'", TextView.class);
    view2131231399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager is looked up as NoScrollViewPager, so the layout must use that class at this id or
    // the cast throws.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.rank_viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can be nulled after this.target is reset.
    RankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.rankSignIntegrate = null;
    target.rankStudyIntegrate = null;
    target.viewpager = null;

    // The listeners come off last, through the private references, since the activity's fields are
    // already null.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231397.setOnClickListener(null);
    view2131231397 = null;
    view2131231399.setOnClickListener(null);
    view2131231399 = null;
  }
}
