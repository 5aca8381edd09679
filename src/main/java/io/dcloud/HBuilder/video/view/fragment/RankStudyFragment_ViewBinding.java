/*
 * Binds RankStudyFragment's three study tab labels and its pager by id and forwards label clicks
 * to onClick. The label views are stored so unbind can detach their listeners and null every
 * field; calling unbind twice throws.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.NoScrollViewPager;

public class RankStudyFragment_ViewBinding implements Unbinder {
  private RankStudyFragment target;

  /**
   * Kept for unbind, which has to reach the same views to clear their listeners.
   */
  private View rankDayView;
  private View rankWeekView;
  private View rankMonthView;

  @UiThread
  public RankStudyFragment_ViewBinding(final RankStudyFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the layout has no such view; castView then requires a
    // TextView.
    view = Utils.findRequiredView(source, R.id.rank_study_day, "field 'rankDay' and method 'onClick'");
    target.rankDay = Utils.castView(view, R.id.rank_study_day, "field 'rankDay'", TextView.class);
    rankDayView = view;
    // Debouncing means a click landing before the previous click's reset is ignored, so a fast
    // double tap switches the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_study_week, "field 'rankWeek' and method 'onClick'");
    target.rankWeek = Utils.castView(view, R.id.rank_study_week, "field 'rankWeek'", TextView.class);
    rankWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_study_month, "field 'rankMonth' and method 'onClick'");
    target.rankMonth = Utils.castView(view, R.id.rank_study_month, "field 'rankMonth'", TextView.class);
    rankMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The pager is bound by type alone, with no click handler.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.rank_study_viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankStudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankDay = null;
    target.rankWeek = null;
    target.rankMonth = null;
    target.viewpager = null;

    // Clearing listeners here stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    rankDayView.setOnClickListener(null);
    rankDayView = null;
    rankWeekView.setOnClickListener(null);
    rankWeekView = null;
    rankMonthView.setOnClickListener(null);
    rankMonthView = null;
  }
}
