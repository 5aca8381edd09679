/*
 * Looks up RankDayFragment2's six view fields in an inflated layout and later clears them,
 * following ButterKnife's Unbinder contract.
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

public class RankDayFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private RankDayFragment2 target;

  @UiThread
  public RankDayFragment2_ViewBinding(RankDayFragment2 target, View source) {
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
    RankDayFragment2 target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the unbound views.
    target.rankVlist = null;
    target.rankGuanjunImg = null;
    target.rankFirst = null;
    target.rankFirstName = null;
    target.rankFirstIntegrate = null;
    target.scrollView = null;
  }
}
