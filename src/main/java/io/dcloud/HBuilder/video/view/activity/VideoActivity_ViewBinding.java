/*
 * Connects VideoActivity's view fields to the views in its layout and routes clicks on the back
 * control and the two tab labels to the activity's onClick. Each lookup is required and fails if a
 * view is missing, so the layout must be set first. unbind undoes every binding and may be called
 * only once.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.MyListView;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * The clickable views are kept so unbind can detach the listeners set on them.
   */
  private View commonBackView;
  private View videoContentView;
  private View videoListView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks the type, naming the
    // field in the error text.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", TextView.class);
    commonBackView = view;
    // Repeat clicks that arrive before the next frame are ignored, so a quick double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.jiecaoPlayer = Utils.findRequiredViewAsType(source, R.id.jiecao_Player, "field 'jiecaoPlayer'", JCVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.video_content, "field 'videoContent' and method 'onClick'");
    target.videoContent = Utils.castView(view, R.id.video_content, "field 'videoContent'", TextView.class);
    videoContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_list, "field 'videoList' and method 'onClick'");
    target.videoList = Utils.castView(view, R.id.video_list, "field 'videoList'", TextView.class);
    videoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVideoList = Utils.findRequiredViewAsType(source, R.id.viewpager_video_list, "field 'mVideoList'", MyListView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.viewpager_video_brief, "field 'webView'", WebView.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
    target.video_head_img = Utils.findRequiredViewAsType(source, R.id.video_head_img, "field 'video_head_img'", ImageView.class);
    target.video_scr = Utils.findRequiredViewAsType(source, R.id.video_scr, "field 'video_scr'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // A second call throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.jiecaoPlayer = null;
    target.videoContent = null;
    target.videoList = null;
    target.mVideoList = null;
    target.webView = null;
    target.videoTime = null;
    target.video_head_img = null;
    target.video_scr = null;

    // Detaching the listeners drops the anonymous listeners' references back to the activity.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    videoContentView.setOnClickListener(null);
    videoContentView = null;
    videoListView.setOnClickListener(null);
    videoListView = null;
  }
}
