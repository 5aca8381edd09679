/*
 * Connects RankWeekFragment2's six view fields to the views with matching ids in an inflated
 * layout, and clears them again. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which fails if the view is missing or of another type. unbind
 * nulls the same fields and drops the target, so calling it a second time throws
 * IllegalStateException.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.ImageViewPlus;
import io.dcloud.HBuilder.video.util.MyListView;

public class RankWeekFragment2_ViewBinding implements Unbinder {
  private RankWeekFragment2 target;

  @UiThread
  public RankWeekFragment2_ViewBinding(RankWeekFragment2 target, View source) {
    this.target = target;

    // The quoted field text is the description used in the error raised when this id cannot be
    // bound.
    target.rankFirst = Utils.findRequiredViewAsType(source, R.id.rank_first, "field 'rankFirst'", ImageViewPlus.class);
    target.rankGuanjunImg = Utils.findRequiredViewAsType(source, R.id.rank_guanjun_img, "field 'rankGuanjunImg'", ImageView.class);
    target.rankFirstName = Utils.findRequiredViewAsType(source, R.id.rank_first_name, "field 'rankFirstName'", TextView.class);
    target.rankFirstIntegrate = Utils.findRequiredViewAsType(source, R.id.rank_first_integrate, "field 'rankFirstIntegrate'", TextView.class);
    target.rankVlist = Utils.findRequiredViewAsType(source, R.id.rank_vlist, "field 'rankVlist'", MyListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.rank_scr, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankWeekFragment2 target = this.target;
    // target is null only after an earlier unbind, so this guard rejects unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankFirst = null;
    target.rankGuanjunImg = null;
    target.rankFirstName = null;
    target.rankFirstIntegrate = null;
    target.rankVlist = null;
    target.scrollView = null;
  }
}
