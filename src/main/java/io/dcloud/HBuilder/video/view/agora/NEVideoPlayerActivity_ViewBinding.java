package io.dcloud.HBuilder.video.view.agora;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

/**
 * Binds NEVideoPlayerActivity's clicks. It binds no fields: the activity looks its views up
 * itself, and the four clickable views all forward to its Onclick method.
 */
public class NEVideoPlayerActivity_ViewBinding implements Unbinder {
  private NEVideoPlayerActivity target;

  private View viewYsIamge;

  private View viewGiftImage;

  private View viewFeedbackImg;

  private View viewYsExit;

  @UiThread
  public NEVideoPlayerActivity_ViewBinding(NEVideoPlayerActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NEVideoPlayerActivity_ViewBinding(final NEVideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ys_iamge, "method 'Onclick'");
    viewYsIamge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_image, "method 'Onclick'");
    viewGiftImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_img, "method 'Onclick'");
    viewFeedbackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ys_exit, "method 'Onclick'");
    viewYsExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewYsIamge.setOnClickListener(null);
    viewYsIamge = null;
    viewGiftImage.setOnClickListener(null);
    viewGiftImage = null;
    viewFeedbackImg.setOnClickListener(null);
    viewFeedbackImg = null;
    viewYsExit.setOnClickListener(null);
    viewYsExit = null;
  }
}
