/*
 * Binds FeedbackActivity's views to its fields and sends clicks on the back, edit-tab and list-tab
 * labels to the activity's onClick. The three clickable views are stored here so unbind can detach
 * their listeners; the title, image and pager are only looked up. unbind may run only once: it
 * clears the target, nulls its bound fields and removes the listeners, and a second call throws
 * IllegalStateException.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private FeedbackActivity target;

  private View commonBackClickView;
  private View feedbackEdiClickView;
  private View feedbackListClickView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches for every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    commonBackClickView = view;
    // All three listeners call the same onClick, which switches on the view id. The debouncing
    // listener drops clicks that arrive before a queued re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.feedback_edi, "field 'feedbackEdi' and method 'onClick'");
    target.feedbackEdi = Utils.castView(view, R.id.feedback_edi, "field 'feedbackEdi'", TextView.class);
    feedbackEdiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_list, "field 'feedbackList' and method 'onClick'");
    target.feedbackList = Utils.castView(view, R.id.feedback_list, "field 'feedbackList'", TextView.class);
    feedbackListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager has no click binding, so it is only looked up and type-checked.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.feedback_viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.feedbackEdi = null;
    target.feedbackList = null;
    target.viewpager = null;

    // Detaching the listeners releases the anonymous classes that capture target, so the views no
    // longer reach the activity.
    commonBackClickView.setOnClickListener(null);
    commonBackClickView = null;
    feedbackEdiClickView.setOnClickListener(null);
    feedbackEdiClickView = null;
    feedbackListClickView.setOnClickListener(null);
    feedbackListClickView = null;
  }
}
