/*
 * Binds MoreSetActivity's fields to views looked up by id and attaches click listeners to four of
 * those views, all forwarding to the activity's onClick. A reference to each clickable view is
 * kept so that unbind can detach its listener later. unbind nulls every bound field and removes
 * all four listeners. Calling unbind a second time throws, because target has already been set to
 * null.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

public class MoreSetActivity_ViewBinding implements Unbinder {
  private MoreSetActivity target;

  /**
   * These four fields exist only so unbind can reach the clickable views after the activity's own
   * fields have been cleared.
   */
  private View commonBackView;

  private View setMoreCacheView;

  private View setMoreAboutView;

  private View setMoreProblemView;

  @UiThread
  public MoreSetActivity_ViewBinding(MoreSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSetActivity_ViewBinding(final MoreSetActivity target, View source) {
    this.target = target;

    View view;
    // For views that also get a click handler, the lookup and the type cast are two separate
    // steps. The description names both the field and the method, so it can appear in the error if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    commonBackView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap cannot, for
    // example, start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which tells the views apart by p0's id.
        target.onClick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_more_cache, "field 'setMoreCache' and method 'onClick'");
    target.setMoreCache = Utils.castView(view, R.id.set_more_cache, "field 'setMoreCache'", RelativeLayout.class);
    setMoreCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_more_about, "field 'setMoreAbout' and method 'onClick'");
    target.setMoreAbout = Utils.castView(view, R.id.set_more_about, "field 'setMoreAbout'", RelativeLayout.class);
    setMoreAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_more_problem, "field 'setMoreProblem' and method 'onClick'");
    target.setMoreProblem = Utils.castView(view, R.id.set_more_problem, "field 'setMoreProblem'", RelativeLayout.class);
    setMoreProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.set_more_cachetxt = Utils.findRequiredViewAsType(source, R.id.set_more_cachetxt, "field 'set_more_cachetxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.setMoreCache = null;
    target.setMoreAbout = null;
    target.setMoreProblem = null;
    target.set_more_cachetxt = null;

    // Removing the listeners drops the anonymous classes, which hold the activity as target, from
    // the views.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    setMoreCacheView.setOnClickListener(null);
    setMoreCacheView = null;
    setMoreAboutView.setOnClickListener(null);
    setMoreAboutView = null;
    setMoreProblemView.setOnClickListener(null);
    setMoreProblemView = null;
  }
}
