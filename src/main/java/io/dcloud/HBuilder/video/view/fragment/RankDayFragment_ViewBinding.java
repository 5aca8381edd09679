/*
 * Fills RankDayFragment's list, header and scroll view fields from a layout by id, and empties
 * them again on unbind under ButterKnife's Unbinder contract.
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

public class RankDayFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment. Null after unbind, which is how a repeated unbind is detected.
   */
  private RankDayFragment target;

  @UiThread
  public RankDayFragment_ViewBinding(RankDayFragment target, View source) {
    this.target = target;

    target.rankVlist = Utils.findRequiredViewAsType(source, R.id.rank_vlist, "field 'rankVlist'", MyListView.class);
    target.rankGuanjunImg = Utils.findRequiredViewAsType(source, R.id.rank_guanjun_img, "field 'rankGuanjunImg'", ImageView.class);
    target.rankFirst = Utils.findRequiredViewAsType(source, R.id.rank_first, "field 'rankFirst'", ImageViewPlus.class);
    target.rankFirstName = Utils.findRequiredViewAsType(source, R.id.rank_first_name, "field 'rankFirstName'", TextView.class);
    target.rankFirstIntegrate = Utils.findRequiredViewAsType(source, R.id.rank_first_integrate, "field 'rankFirstIntegrate'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.rank_scr, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankDayFragment target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are cleared so the fragment no longer holds the views.
    target.rankVlist = null;
    target.rankGuanjunImg = null;
    target.rankFirst = null;
    target.rankFirstName = null;
    target.rankFirstIntegrate = null;
    target.scrollView = null;
  }
}
