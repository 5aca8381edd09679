/*
 * Wires a BaiduFragment's views to its fields and routes taps on the agora_search_ll row to the
 * fragment's onClick, then undoes both in unbind. The constructor looks up each required view in
 * the source view and fails if one is missing or of the wrong type. The clickable view is also
 * kept in agoraSearchLlView so unbind can detach its listener later.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.MyListView;

public class BaiduFragment_ViewBinding implements Unbinder {
  private BaiduFragment target;

  /**
   * Held apart from the target's field so unbind can still remove the click listener after the
   * target's references are nulled.
   */
  private View agoraSearchLlView;

  @UiThread
  public BaiduFragment_ViewBinding(final BaiduFragment target, View source) {
    this.target = target;

    View view;
    target.baiduLl = Utils.findRequiredViewAsType(source, R.id.baidu_ll, "field 'baiduLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.agora_search_ll, "field 'agoraSearchLl' and method 'onClick'");
    target.agoraSearchLl = Utils.castView(view, R.id.agora_search_ll, "field 'agoraSearchLl'", RelativeLayout.class);
    agoraSearchLlView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, then
    // passes the tapped view to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.agoraSerachList = Utils.findRequiredViewAsType(source, R.id.agora_serach_list, "field 'agoraSerachList'", MyListView.class);
    target.agoraSearchMapLl = Utils.findRequiredViewAsType(source, R.id.agora_search_map_ll, "field 'agoraSearchMapLl'", LinearLayout.class);
    target.agora_search_back = Utils.findRequiredViewAsType(source, R.id.agora_search_back, "field 'agora_search_back'", ImageView.class);
    target.agora_search2 = Utils.findRequiredViewAsType(source, R.id.agora_search2, "field 'agora_search2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baiduLl = null;
    target.agoraSearchLl = null;
    target.agoraSerachList = null;
    target.agoraSearchMapLl = null;
    target.agora_search_back = null;
    target.agora_search2 = null;

    // Detaching the listener drops the anonymous class's hold on the fragment, so the view no
    // longer reaches it after unbind.
    agoraSearchLlView.setOnClickListener(null);
    agoraSearchLlView = null;
  }
}
