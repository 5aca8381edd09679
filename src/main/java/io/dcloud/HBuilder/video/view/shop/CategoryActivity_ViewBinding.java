/*
 * Connects six views in CategoryActivity's layout to the matching fields of the activity, and
 * later clears them. The one-argument constructor uses the activity's window decor view as the
 * root to search from. The two-argument constructor looks up each id under that root and casts the
 * view to the field's type, and it fails if an id is missing. unbind() clears the fields and may
 * be called only once per binding.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.MyGridView;
import io.dcloud.HBuilder.video.util.MyListView;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // Uses the decor view so that the search covers the whole window, including the title bar
    // views bound below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    // The target is kept only so that unbind() can reach the same activity later.
    this.target = target;

    target.commonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'commonBack'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonText = Utils.findRequiredViewAsType(source, R.id.common_text, "field 'commonText'", TextView.class);
    target.categoryList = Utils.findRequiredViewAsType(source, R.id.categoryList, "field 'categoryList'", MyListView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView'", ImageView.class);
    target.girdview = Utils.findRequiredViewAsType(source, R.id.girdview, "field 'girdview'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    // A second unbind() finds the target already nulled and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer refers to the
    // activity.
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonText = null;
    target.categoryList = null;
    target.imageView = null;
    target.girdview = null;
  }
}
