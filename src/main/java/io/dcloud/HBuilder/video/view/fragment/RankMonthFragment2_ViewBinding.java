/*
 * Wires six views of an inflated RankMonthFragment2 layout into the fragment's fields and later
 * clears them. The constructor looks up each id in source and casts it to the field's type; unbind
 * may run only once and leaves the six fields null.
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

public class RankMonthFragment2_ViewBinding implements Unbinder {
  private RankMonthFragment2 target;

  @UiThread
  public RankMonthFragment2_ViewBinding(RankMonthFragment2 target, View source) {
    this.target = target;

    // Each required lookup throws if source has no view with this id or the view is not of the
    // given class, and the quoted text names the field in that error.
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
    RankMonthFragment2 target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing twice.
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
