/*
 * Drives the shopping cart screen end to end under Robolectric against the test server from
 * ServerTest. line() seeds cart rows straight into server.carts, and openCart() walks from
 * MainActivity's 我的 tab to CarActivity and waits for the list to load. The tests then click row
 * controls and read the 合计 text. rowView() and total() run pending main-looper work first, so the
 * results of the previous click have landed before a view is read. Every read or write of
 * server.carts in this file is made under a lock on server.
 */
package io.dcloud.HBuilder.video.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Model.CartLine;
import backend.Model.User;
import io.dcloud.HBuilder.video.MainActivity;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.ServerTest;

/** The cart from 我的: lines, ticks and total, +/-, delete and 结算. */
public class CartTest extends ServerTest {

    /**
     * Seeds one cart line for user u directly in the server state, with a fresh id from
     * server.nextId(). A specId of "0" with an empty specText is how goods without spec groups are
     * stored. The line reaches the screen only because CarActivity loads its lines from this
     * server.
     */
    private void line(User u, String goodsId, String specId, String specText, String title, double price, int quantity) {
        CartLine c = new CartLine();
        c.id = server.nextId();
        c.user_id = u.id;
        c.goods_id = goodsId;
        c.spec_sum_id = specId;
        c.spec_text = specText;
        c.goods_title = title;
        c.real_price = price;
        c.quantity = quantity;
        c.seller_id = "-1";
        // The add is made under the server's lock, like every other access to server.carts here.
        synchronized (server) {
            server.carts.add(c);
        }
    }

    /** 我的 → 购物车, then the cart screen with its lines loaded. */
    private Activity openCart(int lines) {
        // setup() runs create, start and resume, so the tab views exist before they are clicked.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_menu_me).performClick();
        // The 我的 page is built after the tab click, so the cart entry is polled for rather than
        // read at once.
        waitUntil(() -> main.findViewById(R.id.mine_shop_car) != null);
        main.findViewById(R.id.mine_shop_car).performClick();
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is replayed into a freshly built CarActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CarActivity.class.getName(), intent.getComponent().getClassName());
        Activity cart = Robolectric.buildActivity(CarActivity.class, intent).setup().get();
        AdapterView<?> list = cart.findViewById(R.id.car_list);
        // Waits for both the expected line count and the closing of the loading dialog
        // (customDialog), so later clicks act on a settled screen.
        waitUntil(() -> list.getAdapter().getCount() == lines && !((CarActivity) cart).customDialog.isShowing());
        return cart;
    }

    /**
     * Idles the main looper for 20 ms before the lookup, so rows rebuilt by the previous click are
     * the ones found; ShopTest.row supplies the row view at that position.
     */
    private static View rowView(Activity cart, int row, int id) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        return ShopTest.row((AdapterView<?>) cart.findViewById(R.id.car_list), row).findViewById(id);
    }

    /**
     * Runs pending main-looper tasks first, because the total text is rewritten by the click
     * handlers.
     */
    private static String total(Activity cart) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return ((TextView) cart.findViewById(R.id.car_total)).getText().toString();
    }

    @Test
    public void cartTicksCountsDeletesAndSettles() {
        User u = login("13900000001", "123456");
        line(u, "103", "0", "", "老陈醋礼盒", 88.0, 1);
        line(u, "101", "1002", "红色,L", "晋商文化衫", 62.0, 2);
        Activity cart = openCart(2);
        AdapterView<?> list = cart.findViewById(R.id.car_list);
        assertEquals(List.of("老陈醋礼盒", "晋商文化衫"), ShopTest.texts(list, R.id.item_car_name));
        assertEquals("规格：红色,L", ((TextView) rowView(cart, 1, R.id.item_car_color)).getText().toString());
        // Lines start unticked, so the total counts nothing yet.
        assertEquals("合计：￥0.0", total(cart));

        // Ticking row 0 counts 88.0 × 1; its plus button then raises the quantity to 2, giving
        // 176.0.
        rowView(cart, 0, R.id.item_car_check).performClick();
        assertEquals("合计：￥88.0", total(cart));
        rowView(cart, 0, R.id.item_car_add).performClick();
        assertEquals("2", ((TextView) rowView(cart, 0, R.id.item_car_edi)).getText().toString());
        assertEquals("合计：￥176.0", total(cart));
        // 全选 ticks row 1 too: 176.0 + 2 × 62.0 = 300.0.
        cart.findViewById(R.id.car_all_check).performClick();
        assertEquals("合计：￥300.0", total(cart));

        // Tapping a row's detail area opens the goods detail for that line's goods_id, here 101.
        rowView(cart, 1, R.id.item_car_detail).performClick();
        Intent detail = shadowOf(cart).getNextStartedActivity();
        ShopTest.assertOpens(detail, ShopDetailActivity.class, "shopId", "101");

        // Deleting row 1 also removes it on the server. The total stays 176.0 because only the
        // ticked 老陈醋礼盒 at quantity 2 remains.
        rowView(cart, 1, R.id.txtv_delete).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        synchronized (server) {
            assertEquals(List.of("103"), server.carts.stream().map(c -> c.goods_id).toList());
        }
        assertEquals("合计：￥176.0", total(cart));

        // 结算 sends the ticked lines as a JSON array in carShopDetail, with Nowbuy set to 购物车. The
        // quantity sent is the edited 2, not the seeded 1, and specSumId carries the line's spec
        // id.
        cart.findViewById(R.id.car_settle).performClick();
        Intent order = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("购物车", order.getStringExtra("Nowbuy"));
        JsonArray lines = JsonParser.parseString(order.getStringExtra("carShopDetail")).getAsJsonArray();
        assertEquals(1, lines.size());
        JsonObject first = lines.get(0).getAsJsonObject();
        assertEquals("103", first.get("carShopId").getAsString());
        assertEquals(2, first.get("carShopNum").getAsInt());
        assertEquals("0", first.get("specSumId").getAsString());
    }

    @Test
    public void cartRefusesEmptySettleAndKeepsQuantitiesFromOne() {
        User u = login("13900000002", "123456");
        line(u, "105", "0", "", "沁州黄小米", 39.9, 3);
        line(u, "103", "0", "", "老陈醋礼盒", 88.0, 1);
        Activity cart = openCart(2);
        // With nothing ticked, 结算 only shows a toast and starts no activity.
        cart.findViewById(R.id.car_settle).performClick();
        waitForToast("请选择要结算的商品");
        assertEquals(null, shadowOf(cart).getNextStartedActivity());

        // Row 1 starts at quantity 1, and minus leaves it at 1.
        rowView(cart, 1, R.id.item_car_minus).performClick();
        assertEquals("1", ((TextView) rowView(cart, 1, R.id.item_car_edi)).getText().toString());
        // Row 0's subtotal shows price times quantity: 39.9 × 3 is shown as 119.7.
        assertEquals("￥119.7", ((TextView) rowView(cart, 0, R.id.item_car_sure)).getText().toString());
        // 全选 ticks both rows, 119.7 + 88.0 = 207.7. The second click unticks every row, bringing
        // the total back to 0.0 and clearing row 0's box.
        cart.findViewById(R.id.car_all_check).performClick();
        assertEquals("合计：￥207.7", total(cart));
        cart.findViewById(R.id.car_all_check).performClick();
        assertEquals("合计：￥0.0", total(cart));
        assertEquals(false, ((CheckBox) rowView(cart, 0, R.id.item_car_check)).isChecked());

        // Deletes row 0 twice, waiting for the list to shrink to 1 and then 0 lines.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            rowView(cart, 0, R.id.txtv_delete).performClick();
            // The count is copied into a fresh local because the lambda cannot capture the
            // changing loop variable i.
            int left = 1 - i;
            waitUntil(() -> ((AdapterView<?>) cart.findViewById(R.id.car_list)).getAdapter().getCount() == left);
        }
        // With no lines left, the empty-cart view shows and the server holds no cart lines.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.car_empty).getVisibility());
        synchronized (server) {
            assertTrue(server.carts.isEmpty());
        }
    }
}
