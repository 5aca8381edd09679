/*
 * Binds the feedback form's three EditTexts and its submit Button to FeedbackEdiFragment's fields,
 * failing at bind time if any id is missing or of another type, and nulls them in unbind. No
 * listeners are set here; the fragment attaches its own submit handler in initData.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;

public class FeedbackEdiFragment_ViewBinding implements Unbinder {
  private FeedbackEdiFragment target;

  @UiThread
  public FeedbackEdiFragment_ViewBinding(FeedbackEdiFragment target, View source) {
    this.target = target;

    target.feedbackEdiName = Utils.findRequiredViewAsType(source, R.id.feedback_edi_name, "field 'feedbackEdiName'", EditText.class);
    target.feedbackEdiTel = Utils.findRequiredViewAsType(source, R.id.feedback_edi_tel, "field 'feedbackEdiTel'", EditText.class);
    target.feedbackEdiInfo = Utils.findRequiredViewAsType(source, R.id.feedback_edi_info, "field 'feedbackEdiInfo'", EditText.class);
    target.feedbackEdiSub = Utils.findRequiredViewAsType(source, R.id.feedback_edi_sub, "field 'feedbackEdiSub'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackEdiFragment target = this.target;
    // Throws on a repeat call, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEdiName = null;
    target.feedbackEdiTel = null;
    target.feedbackEdiInfo = null;
    target.feedbackEdiSub = null;
  }
}
