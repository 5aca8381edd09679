/*
 * Binds SearchMapActivity's three layout fields and routes clicks on agora_search_back to the
 * activity's onClick through a debouncing listener. That view has no field of its own, so it is
 * kept in agoraSearchBackView. unbind uses it to clear the listener, nulls the three fields, and
 * can run only once.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

public class SearchMapActivity_ViewBinding implements Unbinder {
  private SearchMapActivity target;

  private View agoraSearchBackView;

  @UiThread
  public SearchMapActivity_ViewBinding(SearchMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMapActivity_ViewBinding(final SearchMapActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is absent or the view isn't the stated type.
    target.baiduLl = Utils.findRequiredViewAsType(source, R.id.baidu_ll, "field 'baiduLl'", LinearLayout.class);
    target.agoraSearchLl = Utils.findRequiredViewAsType(source, R.id.agora_search_ll, "field 'agoraSearchLl'", RelativeLayout.class);
    target.agoraSearchMapLl = Utils.findRequiredViewAsType(source, R.id.agora_search_map_ll, "field 'agoraSearchMapLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.agora_search_back, "method 'onClick'");
    agoraSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baiduLl = null;
    target.agoraSearchLl = null;
    target.agoraSearchMapLl = null;

    // Removing the listener drops its reference to the old target.
    agoraSearchBackView.setOnClickListener(null);
    agoraSearchBackView = null;
  }
}
