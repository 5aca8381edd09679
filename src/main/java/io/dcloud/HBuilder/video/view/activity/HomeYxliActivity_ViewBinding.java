/*
 * Looks up HomeYxliActivity's seven views by id under a root view and stores them in its @BindView
 * fields. unbind clears them again and throws if called a second time. No listeners are set here,
 * because the activity attaches its own in initData.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.HorizontalListView;
import io.dcloud.HBuilder.video.util.MyGridView;

public class HomeYxliActivity_ViewBinding implements Unbinder {
  private HomeYxliActivity target;

  @UiThread
  public HomeYxliActivity_ViewBinding(HomeYxliActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeYxliActivity_ViewBinding(HomeYxliActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and names the
    // field in the message.
    target.commonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'commonBack'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.homeYxlqMaxImg = Utils.findRequiredViewAsType(source, R.id.home_yxlq_max_img, "field 'homeYxlqMaxImg'", ImageView.class);
    target.homeYxlqTitleList = Utils.findRequiredViewAsType(source, R.id.home_yxlq_title_list, "field 'homeYxlqTitleList'", HorizontalListView.class);
    target.homeYxlqGrid = Utils.findRequiredViewAsType(source, R.id.home_yxlq_grid, "field 'homeYxlqGrid'", MyGridView.class);
    target.homeYxlqGrid2 = Utils.findRequiredViewAsType(source, R.id.home_yxlq_grid2, "field 'homeYxlqGrid2'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeYxliActivity target = this.target;
    // target also serves as the "still bound" flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.homeYxlqMaxImg = null;
    target.homeYxlqTitleList = null;
    target.homeYxlqGrid = null;
    // After this the activity's view fields are null, so any later use of them in the activity's
    // code fails.
    target.homeYxlqGrid2 = null;
  }
}
