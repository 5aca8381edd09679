/*
 * Binds ShopCollectionActivity's back view, title, image and collection list to views found by id
 * under the given root, which is the decor view when only the activity is passed. No click
 * listeners are attached here, since the activity sets the back listener itself. A missing or
 * wrongly typed view throws, naming its field.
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
import io.dcloud.HBuilder.video.util.MyListView;

public class ShopCollectionActivity_ViewBinding implements Unbinder {
  private ShopCollectionActivity target;

  @UiThread
  public ShopCollectionActivity_ViewBinding(ShopCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCollectionActivity_ViewBinding(ShopCollectionActivity target, View source) {
    this.target = target;

    target.commonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'commonBack'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commonImg'", ImageView.class);
    target.collection_list = Utils.findRequiredViewAsType(source, R.id.shop_collection_list, "field 'collection_list'", MyListView.class);
  }

  /**
   * Nulls the four bound fields; a second call throws because target has already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitle = null;
    target.commonImg = null;
    target.collection_list = null;
  }
}
