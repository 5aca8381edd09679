/*
 * Binds RankSignFragment's three tab labels and its pager from the inflated layout and sends label
 * clicks to the fragment's onClick. Each label view is kept in a field so unbind can remove the
 * listener it set; unbind works once, then throws.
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

public class RankSignFragment_ViewBinding implements Unbinder {
  private RankSignFragment target;

  /**
   * Held only so unbind can detach the click listeners attached in the constructor.
   */
  private View rankDayView;
  private View rankWeekView;
  private View rankMonthView;

  @UiThread
  public RankSignFragment_ViewBinding(final RankSignFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if the layout lacks this id; castView then
    // checks the view is a TextView.
    view = Utils.findRequiredView(source, R.id.rank_day, "field 'rankDay' and method 'onClick'");
    target.rankDay = Utils.castView(view, R.id.rank_day, "field 'rankDay'", TextView.class);
    rankDayView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_week, "field 'rankWeek' and method 'onClick'");
    target.rankWeek = Utils.castView(view, R.id.rank_week, "field 'rankWeek'", TextView.class);
    rankWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_month, "field 'rankMonth' and method 'onClick'");
    target.rankMonth = Utils.castView(view, R.id.rank_month, "field 'rankMonth'", TextView.class);
    rankMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.rank_viewpager2, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankSignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankDay = null;
    target.rankWeek = null;
    target.rankMonth = null;
    target.viewpager = null;

    // Removing the listeners drops the anonymous classes' references to the fragment along with
    // the view references.
    rankDayView.setOnClickListener(null);
    rankDayView = null;
    rankWeekView.setOnClickListener(null);
    rankWeekView = null;
    rankMonthView.setOnClickListener(null);
    rankMonthView = null;
  }
}
