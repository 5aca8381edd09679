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

/**
 * Binds a RankMonthFragment's header image, medal image, name, points text, ranking list and
 * scroll view from the inflated layout, and nulls them again on unbind. Lookups must match the
 * layout's ids and view classes, and each binding object can be unbound exactly once.
 */
public class RankMonthFragment_ViewBinding implements Unbinder {
  private RankMonthFragment target;

  @UiThread
  public RankMonthFragment_ViewBinding(RankMonthFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this call throw, so the layout and the field
    // types have to change together.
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
    RankMonthFragment target = this.target;
    // Clearing this.target first means any later unbind call throws here.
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
