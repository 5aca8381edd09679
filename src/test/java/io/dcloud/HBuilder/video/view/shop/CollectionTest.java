/*
 * Checks collecting a goods item from its detail screen and managing it from 我的收藏, against the
 * test server. A first 收藏 tap stores exactly one collection row, and a repeat tap is refused by
 * toast. The list screen opened from MainActivity's 我的 page then shows the item, opens its detail
 * and removes it. server.collections is always read under the server's lock.
 */
package io.dcloud.HBuilder.video.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Model.User;
import io.dcloud.HBuilder.video.MainActivity;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.ServerTest;

/** 收藏 on the goods detail, then 我的收藏 lists it, opens it and deletes it. */
public class CollectionTest extends ServerTest {

    @Test
    public void collectOnceThenListOpenAndDelete() {
        User u = login("13900000003", "123456");
        // GoodsDetailTest.detail opens ShopDetailActivity for goods 103 and waits until
        // supplier_id is set, so the 收藏 button acts on loaded goods.
        ShopDetailActivity detail = GoodsDetailTest.detail("103");
        detail.findViewById(R.id.shop_car_collection).performClick();
        waitForToast("收藏成功");
        // Clearing the recorded toasts keeps the first tap's message apart from the second tap's
        // answer.
        ShadowToast.reset();
        detail.findViewById(R.id.shop_car_collection).performClick();
        waitForToast("您已收藏过该商品");
        // Both taps leave a single row, pairing this user's id with goods 103.
        synchronized (server) {
            assertEquals(1, server.collections.size());
            assertEquals(u.id + ":103", server.collections.get(0).user_id + ":" + server.collections.get(0).good_id);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openMine(main);
        main.findViewById(R.id.mine_shop_collection).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopCollectionActivity.class.getName(), intent.getComponent().getClassName());
        Activity mine = Robolectric.buildActivity(ShopCollectionActivity.class, intent).setup().get();
        AdapterView<?> list = mine.findViewById(R.id.shop_collection_list);
        // The adapter is set only once the collection list has arrived, so its presence marks the
        // screen as loaded.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(List.of("老陈醋礼盒"), ShopTest.texts(list, R.id.item_collection_name));

        // Tapping the row body opens the detail for goods 103, while the delete control sits in
        // the same row.
        ShopTest.row(list, 0).findViewById(R.id.item_collection_ll).performClick();
        ShopTest.assertOpens(shadowOf(mine).getNextStartedActivity(), ShopDetailActivity.class, "shopId", "103");
        ShopTest.row(list, 0).findViewById(R.id.item_collection_del).performClick();
        waitForToast("已取消收藏");
        // Deleting empties both the adapter and the server list.
        assertEquals(0, list.getAdapter().getCount());
        synchronized (server) {
            assertTrue(server.collections.isEmpty());
        }
    }
}
