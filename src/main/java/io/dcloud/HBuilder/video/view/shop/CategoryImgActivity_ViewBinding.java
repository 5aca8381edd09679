/*
 * Connects the back, title and text views and the category image list in CategoryImgActivity's
 * layout to the activity's fields, and later clears them. The constructors search the window's
 * decor view, or a given root, and fail if an id is missing. unbind() can run once; a second call
 * throws.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.MyListView;

public class CategoryImgActivity_ViewBinding implements Unbinder {
  private CategoryImgActivity target;

  @UiThread
  public CategoryImgActivity_ViewBinding(CategoryImgActivity target) {
    // Searches the whole window so that the shared title bar views and the list are found
    // together.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryImgActivity_ViewBinding(CategoryImgActivity target, View source) {
    this.target = target;

    target.commonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'commonBack'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonText = Utils.findRequiredViewAsType(source, R.id.common_text, "field 'commonText'", TextView.class);
    target.listImg = Utils.findRequiredViewAsType(source, R.id.shop_category_img, "field 'listImg'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryImgActivity target = this.target;
    // The target is nulled first, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonText = null;
    target.listImg = null;
  }
}
