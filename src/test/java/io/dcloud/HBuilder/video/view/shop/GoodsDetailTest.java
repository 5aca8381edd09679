/*
 * Exercises ShopDetailActivity against the test server's catalog. user() makes a login at a chosen
 * level and saves the server's login answer in SharedPreferences, detail() opens a goods page and
 * waits until it has loaded, and openPopup() opens the 规格 popup and waits until its option lists
 * are filled. Private fields such as popView and popupWindow are read through reflection with
 * field(). detail, field, pop and openPopup are static so other shop tests can reuse them. The
 * refusal texts tie levels "1" and "2" to 游客 and 客官, and goods 104 is refused to both, while "3"
 * may add it to the cart. Cart results are checked in server.carts under the server lock.
 */
package io.dcloud.HBuilder.video.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import backend.Model.CartLine;
import backend.Model.User;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.ServerTest;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.view.activity.LoginActivity;

/** The goods detail: what it shows, its level gates, the 规格 popup, add to cart and buy now. */
public class GoodsDetailTest extends ServerTest {
    /**
     * Appended to the phone number so that each user() call within a test logs in a distinct
     * account. At 10 the number gains a digit, but no test here calls user() that often.
     */
    private int phones;

    /** A logged-in user of the level, set in the server's state before the login is stored. */
    private User user(String level) {
        User u = login("1390000000" + phones++, "123456");
        // The level is changed under the server's lock before storeLogin, so the saved login
        // answer already carries it.
        synchronized (server) {
            u.user_level = level;
        }
        storeLogin(u);
        return u;
    }

    /**
     * Posts UserName and Password to the user_login action on the test server and saves the raw
     * response body as the stored user info, so the screens see a logged-in user. An IOException
     * fails the test.
     */
    private void storeLogin(User u) {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("https://www.server.example/provider/users.ashx?action=user_login")
                .post(new okhttp3.FormBody.Builder().add("UserName", u.user_name).add("Password", u.password).build()).build();
        try {
            String body = new okhttp3.OkHttpClient().newCall(request).execute().body().string();
            new SharedPreferencesUtil().setUserInfo(RuntimeEnvironment.getApplication(), body);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for supplier_id, which is set once the goods answer has been applied. Goods that don't
     * exist never set it, which is why buttonsDoNothingWhileTheGoodsIsNotLoaded builds its
     * activity directly.
     */
    static ShopDetailActivity detail(String shopId) {
        Intent intent = new Intent().putExtra("shopId", shopId).putExtra("shopName", "商品");
        ShopDetailActivity a = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        waitUntil(() -> a.supplier_id != null);
        return a;
    }

    /**
     * Reads a private ShopDetailActivity field by name; a wrong name or an access failure becomes
     * an AssertionError.
     */
    static Object field(ShopDetailActivity a, String name) {
        try {
            Field f = ShopDetailActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * popView stays null until a popup has been opened, so callers run openPopup first.
     */
    static View pop(ShopDetailActivity a, int id) {
        return ((View) field(a, "popView")).findViewById(id);
    }

    /** Opens the 规格 popup through the button and waits for the spec groups (and options) to load. */
    static void openPopup(ShopDetailActivity a, int button) {
        a.findViewById(button).performClick();
        // array holds the spec groups. listView is needed once there is one group and listView2
        // once there are two, so goods without groups wait only for array. For goods 101, listView
        // holds the sizes and listView2 the colours.
        waitUntil(() -> a.array != null && (a.array.length() < 1 || a.listView.getAdapter() != null)
                && (a.array.length() < 2 || a.listView2.getAdapter() != null));
    }

    /**
     * Collects the user's lines into a new list while holding the lock, so the assertions read a
     * fixed snapshot.
     */
    private List<CartLine> cart(User u) {
        synchronized (server) {
            return server.carts.stream().filter(c -> c.user_id.equals(u.id)).toList();
        }
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void detailShowsTitlePricesBannerAndContent() {
        user("1");
        ShopDetailActivity a = detail("101");
        assertEquals("晋商文化衫", text(a.findViewById(R.id.shop_title_name)));
        assertEquals("59.00", text(a.findViewById(R.id.shop_price)));
        assertEquals("89.00", text(a.findViewById(R.id.shop_action_price)));
        // The banner lives inside cycleViewPager's fragment view, so its pager is found by
        // searching that view tree.
        ViewPager banner = findPager(a.cycleViewPager.getView());
        assertEquals(2 + 2, banner.getAdapter().getCount()); // two album images, plus the wrap-around copies
        // The description is loaded into a WebView as HTML. The shadow's last loadDataWithBaseURL
        // call gives that data, which must hold both the text and the image address.
        String html = shadowOf(a.shopDetailContent).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("纯棉文化衫") && html.contains("https://www.mall-api.example/upload/goods/101-d1.png"));
    }

    /**
     * Same depth-first ViewPager search as in CustomerShopTest, returning null when the tree holds
     * no pager.
     */
    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            ViewPager p = findPager(((android.view.ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void gatesFollowLoginAndLevel() {
        // Without a stored login, adding to the cart opens LoginActivity instead.
        ShopDetailActivity out = detail("103");
        out.findViewById(R.id.shop_add_car).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        user("1");
        // A level "1" user may open the buy popup for goods 103.
        ShopDetailActivity platform = detail("103");
        openPopup(platform, R.id.shop_buy_button);
        assertTrue(((PopupWindow) field(platform, "popupWindow")).isShowing());
        // Each row gives a level, then the expected toasts for buy, add-to-cart and collect on
        // goods 104. The toast index runs one ahead of the button index.
        String[][] refusals = {
                {"1", "亲！您是游客，没有权限购买！", "亲！您是游客，没有权限加入购物车！", "亲！您是游客,没有权限收藏商品！"},
                {"2", "亲！您是客官，没有权限购买！", "亲！您是客官，没有权限加入购物车！", "亲！您是客官,没有权限收藏供应商商品！"}};
        for (String[] r : refusals) {
            user(r[0]);
            ShopDetailActivity supplier = detail("104");
            int[] buttons = {R.id.shop_buy_button, R.id.shop_add_car, R.id.shop_car_collection};
            for (int i = 0; i < buttons.length; i++) {
                ShadowToast.reset();
                supplier.findViewById(buttons[i]).performClick();
                waitForToast(r[i + 1]);
            }
            ShadowToast.reset();
            // The cart bar also gives the buy refusal, and since no button was allowed through,
            // popView was never built.
            supplier.findViewById(R.id.shop_car_ll).performClick();
            waitForToast(r[1]);
            assertEquals(null, field(supplier, "popView"));
        }
        // A level "3" user can add goods 104 to the cart.
        User keeper = user("3");
        ShopDetailActivity supplier = detail("104");
        openPopup(supplier, R.id.shop_add_car);
        pop(supplier, R.id.pop_size_but1).performClick();
        waitForToast("加入购物车成功");
        assertEquals(1, cart(keeper).size());
        synchronized (server) { // the server keeps the same rule when the stored level is stale
            keeper.user_level = "2";
        }
        // After the server-side level drops to "2", the app still acts on the stored level and
        // opens the popup, but the server refuses the add. The quantity stays 1, and the cart bar
        // still opens CarActivity.
        openPopup(supplier, R.id.shop_add_car);
        pop(supplier, R.id.pop_size_but1).performClick();
        waitForToast("该商品仅限掌柜购买");
        assertEquals(1, cart(keeper).get(0).quantity);
        supplier.findViewById(R.id.shop_car_ll).performClick();
        assertEquals(CarActivity.class.getName(), shadowOf(supplier).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void specPopupChoosesFirstOptionsThenTheTappedOneAndCountsFromOne() {
        User u = user("1");
        ShopDetailActivity a = detail("101");
        // Confirming straight from the 规格 button picks the first option of each group, 红色 and M,
        // priced at 59.00.
        openPopup(a, R.id.shop_size);
        assertEquals("颜色", text(pop(a, R.id.pop_gride_color_title)));
        assertEquals("尺码", text(pop(a, R.id.pop_gride_size_title)));
        assertEquals(List.of("红色", "白色"), ShopTest.texts(a.listView2, R.id.item_shop_colorNmae));
        assertEquals(List.of("M", "L"), ShopTest.texts(a.listView, R.id.item_shop_colorNmae));
        pop(a, R.id.pop_size_but1).performClick();
        waitForToast("加入购物车成功");
        assertEquals("红色,M", text(a.pop_size_title));
        assertEquals("59.00", text(a.pop_size_price));

        openPopup(a, R.id.shop_add_car);
        // Tapping row 1 of listView selects size L. Minus at 1 stays at 1, then plus, plus, minus
        // gives 2, and L's own price 62.00 is shown.
        a.listView.performItemClick(ShopTest.row(a.listView, 1), 1, 1);
        View minus = pop(a, R.id.pop_size_del), plus = pop(a, R.id.pop_size_add);
        minus.performClick();
        assertEquals("1", text(a.pop_size_edi));
        plus.performClick();
        plus.performClick();
        minus.performClick();
        assertEquals("2", text(a.pop_size_edi));
        ShadowToast.reset();
        pop(a, R.id.pop_size_but1).performClick();
        waitForToast("加入购物车成功");
        assertEquals("红色,L", text(a.pop_size_title));
        assertEquals("62.00", text(a.pop_size_price));
        // Two lines result because the spec ids differ, 1001 × 1 and 1002 × 2, with the second
        // stored at the variant price 62.0.
        List<CartLine> lines = cart(u);
        assertEquals(List.of("1001:1", "1002:2"), lines.stream().map(c -> c.spec_sum_id + ":" + c.quantity).toList());
        assertEquals(62.0, lines.get(1).real_price, 0);
    }

    @Test
    public void specPopupWithOneOrNoGroup() {
        User keeper = user("3");
        ShopDetailActivity one = detail("102");
        openPopup(one, R.id.shop_add_car);
        // With a single spec group only the size block is visible, and that group fills listView.
        assertEquals(View.GONE, pop(one, R.id.pop_gride_color_ll).getVisibility());
        assertEquals(View.VISIBLE, pop(one, R.id.pop_gride_size_ll).getVisibility());
        assertEquals("尺码", text(pop(one, R.id.pop_gride_size_title)));
        assertEquals(List.of("M", "L", "XL"), ShopTest.texts(one.listView, R.id.item_shop_colorNmae));
        // Picking row 2, XL, switches the price to 138.00 and the spec id to 1013.
        one.listView.performItemClick(ShopTest.row(one.listView, 2), 2, 2);
        pop(one, R.id.pop_size_but1).performClick();
        waitForToast("加入购物车成功");
        assertEquals("138.00", text(one.pop_size_price));

        // Goods 103 has no groups, so both blocks hide and its line is stored with spec_sum_id "0"
        // and an empty spec_text.
        ShopDetailActivity none = detail("103");
        openPopup(none, R.id.shop_add_car);
        assertEquals(View.GONE, pop(none, R.id.pop_gride_color_ll).getVisibility());
        assertEquals(View.GONE, pop(none, R.id.pop_gride_size_ll).getVisibility());
        ShadowToast.reset();
        pop(none, R.id.pop_size_but1).performClick();
        waitForToast("加入购物车成功");
        assertEquals(List.of("102:1013:XL", "103:0:"), cart(keeper).stream()
                .map(c -> c.goods_id + ":" + c.spec_sum_id + ":" + c.spec_text).toList());
    }

    @Test
    public void addingTheSameGoodsAndSpecAgainRaisesTheQuantity() {
        User u = user("1");
        ShopDetailActivity a = detail("103");
        // The first round clicks plus once, adding 2; the second adds 1. The same goods and spec
        // merge into one line of 3, keeping the catalog title and price.
        for (int clicksOnPlus : new int[] {1, 0}) {
            openPopup(a, R.id.shop_add_car);
            for (int i = 0; i < clicksOnPlus; i++) {
                pop(a, R.id.pop_size_add).performClick();
            }
            ShadowToast.reset();
            pop(a, R.id.pop_size_but1).performClick();
            waitForToast("加入购物车成功");
        }
        List<CartLine> lines = cart(u);
        assertEquals(1, lines.size());
        assertEquals(3, lines.get(0).quantity);
        assertEquals("老陈醋礼盒", lines.get(0).goods_title);
        assertEquals(88.0, lines.get(0).real_price, 0);
    }

    @Test
    public void buyNowOpensTheOrderWithTheOneLine() {
        user("1");
        ShopDetailActivity none = detail("103");
        openPopup(none, R.id.shop_buy_button);
        // pop_size_but is the popup's buy button, unlike pop_size_but1, which adds to the cart.
        // The order screen starts asynchronously, so the test polls for it.
        pop(none, R.id.pop_size_but).performClick();
        waitUntil(() -> shadowOf(none).peekNextStartedActivity() != null);
        JsonObject line = orderLine(shadowOf(none).getNextStartedActivity());
        assertEquals("103", line.get("carShopId").getAsString());
        assertEquals("0", line.get("specSumId").getAsString());
        assertEquals(88.0, line.get("carShopPrice").getAsDouble(), 0);
        assertEquals(1, line.get("carShopNum").getAsInt());

        // For goods 101 the first options are preselected, so one plus click buys spec 1001, 红色,M,
        // at 59.0 in quantity 2.
        ShopDetailActivity specs = detail("101");
        openPopup(specs, R.id.shop_buy_button);
        pop(specs, R.id.pop_size_add).performClick();
        pop(specs, R.id.pop_size_but).performClick();
        waitUntil(() -> shadowOf(specs).peekNextStartedActivity() != null);
        line = orderLine(shadowOf(specs).getNextStartedActivity());
        assertEquals("1001", line.get("specSumId").getAsString());
        assertEquals("红色,M", line.get("carShopColor").getAsString());
        assertEquals(59.0, line.get("carShopPrice").getAsDouble(), 0);
        assertEquals(2, line.get("carShopNum").getAsInt());
        assertEquals("0.0", line.get("carYunFei").getAsString()); // free from free_num (2) items on
        // Reopening and buying without a plus click stays below free_num, so the line carries
        // 10.00 freight.
        openPopup(specs, R.id.shop_buy_button);
        pop(specs, R.id.pop_size_but).performClick();
        waitUntil(() -> shadowOf(specs).peekNextStartedActivity() != null);
        assertEquals("10.00", orderLine(shadowOf(specs).getNextStartedActivity()).get("carYunFei").getAsString());
    }

    @Test
    public void leavingBeforeTheGoodsArrivesDropsItsAnswer() {
        user("1");
        // create() and then destroy() run at once, before the goods answer has returned.
        Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("shopId", "101").putExtra("shopName", "商品")).create().destroy();
        // A click count above 30 on the catalog's first goods shows the server has handled the
        // request, so its late answer meets the destroyed activity while the test is still
        // running.
        waitUntil(() -> server.catalog.goods.get(0).click > 30); // the server has answered
    }

    @Test
    public void buttonsDoNothingWhileTheGoodsIsNotLoaded() {
        user("3");
        // Goods 999 is not in the catalog, so detail() would never see supplier_id set and the
        // activity is built directly. The buy button then must not build a popup.
        ShopDetailActivity gone = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("shopId", "999").putExtra("shopName", "商品")).setup().get();
        waitForToast("商品不存在");
        gone.findViewById(R.id.shop_buy_button).performClick();
        assertEquals(null, field(gone, "popView"));
    }

    /**
     * Checks that this is a buy-now start of OrderSureActivity and returns its only order line.
     */
    private static JsonObject orderLine(Intent intent) {
        assertEquals(OrderSureActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("立即购买", intent.getStringExtra("Nowbuy"));
        JsonArray lines = JsonParser.parseString(intent.getStringExtra("carShopDetail")).getAsJsonArray();
        assertEquals(1, lines.size());
        return lines.get(0).getAsJsonObject();
    }
}
