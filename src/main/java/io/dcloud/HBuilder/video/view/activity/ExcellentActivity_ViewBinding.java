/*
 * Binds ExcellentActivity's six layout views to its fields and attaches no listeners; the activity
 * registers its own listeners in initData. unbind may run only once: it drops the target and nulls
 * each field, and a repeated call throws.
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

public class ExcellentActivity_ViewBinding implements Unbinder {
  private ExcellentActivity target;

  @UiThread
  public ExcellentActivity_ViewBinding(ExcellentActivity target) {
    // The window's decor view is the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExcellentActivity_ViewBinding(ExcellentActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view is not of the
    // expected type.
    target.commonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'commonBack'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.homeHzlqMaxImg = Utils.findRequiredViewAsType(source, R.id.home_hzlq_max_img, "field 'homeHzlqMaxImg'", ImageView.class);
    target.homeHzlqTitleList = Utils.findRequiredViewAsType(source, R.id.home_hzlq_title_list, "field 'homeHzlqTitleList'", HorizontalListView.class);
    target.homeHzlqGrid = Utils.findRequiredViewAsType(source, R.id.home_hzlq_grid, "field 'homeHzlqGrid'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcellentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.homeHzlqMaxImg = null;
    target.homeHzlqTitleList = null;
    target.homeHzlqGrid = null;
  }
}
