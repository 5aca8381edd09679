/*
 * Tests the shop's browsing screens against the backend replacement: the shop tab on the main
 * screen, the category screens, and the goods grid with its sort tabs. row, texts and tap read an
 * AdapterView either from its laid-out children or by binding rows through its adapter. tap waits
 * for the screen to start another activity and takes that intent, and assertOpens checks its
 * target class and one string extra. Each test then starts the next screen from the intent it
 * recorded.
 */
package io.dcloud.HBuilder.video.view.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.HBuilder.video.MainActivity;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.ServerTest;

/** The shop tab, the category screens and the goods grid, each opening what comes next. */
public class ShopTest extends ServerTest {

    /** The row views of a list or grid: the laid-out children, else rows the adapter binds. */
    static View row(AdapterView<?> list, int i) {
        // Rows outside the laid-out area have no child view.
        View child = list.getChildAt(i - list.getFirstVisiblePosition());
        // Binds a fresh, detached row through the adapter with no view to recycle.
        return child != null ? child : list.getAdapter().getView(i, null, list);
    }

    static List<String> texts(AdapterView<?> list, int textId) {
        List<String> out = new ArrayList<>();
        // Yields an empty list while the adapter is still null.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    static Intent tap(Activity activity, AdapterView<?> list, int i) {
        // Passes the position as the id as well.
        list.performItemClick(row(list, i), i, i);
        // The screen may start the next activity after a delay, so this waits until one has been
        // recorded.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so the following tap waits for a new one.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Intent intent, Class<?> screen, String key, String value) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    @Test
    public void shopTabLoadsCategoriesAndGoodsAndOpensThem() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening this tab creates the shop views, so the test waits until the goods grid exists.
        main.findViewById(R.id.ll_menu_talk).performClick();
        waitUntil(() -> main.findViewById(R.id.home_shop_goods) != null);
        AdapterView<?> categories = main.findViewById(R.id.home_shop_category);
        AdapterView<?> goods = main.findViewById(R.id.home_shop_goods);
        // The adapters are only set once the categories and goods have loaded.
        waitUntil(() -> categories.getAdapter() != null && goods.getAdapter() != null);
        assertEquals(List.of("服饰", "特产"), texts(categories, R.id.item_cate_txt));
        assertEquals(List.of("老陈醋礼盒", "晋商文化衫", "平遥牛肉", "休闲长裤", "沁州黄小米"), texts(goods, R.id.item_customer_title));
        assertEquals("108.00", texts(goods, R.id.item_customer_name).get(0));

        // The first category has sub-categories and opens CategoryActivity with its id and name;
        // the second opens the grid directly.
        Intent withChildren = tap(main, categories, 0);
        assertOpens(withChildren, CategoryActivity.class, "categoryId", "1");
        assertEquals("服饰", withChildren.getStringExtra("categoryName"));
        assertOpens(tap(main, categories, 1), ShopGridActivity.class, "categoryId", "2");
        assertOpens(tap(main, goods, 1), ShopDetailActivity.class, "shopId", "101");
    }

    @Test
    public void categoriesOpenSubCategoriesOrTheGrid() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_category).performClick();
        // Read without waiting: the test takes the started intent right after the click.
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryImgActivity.class.getName(), start.getComponent().getClassName());

        // Starts the category screen from the very intent the main screen recorded.
        Activity top = Robolectric.buildActivity(CategoryImgActivity.class, start).setup().get();
        AdapterView<?> list = top.findViewById(R.id.shop_category_img);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(List.of("服饰", "特产"), texts(list, R.id.item_cate_txt));
        assertOpens(tap(top, list, 1), ShopGridActivity.class, "categoryId", "2");
        Intent sub = tap(top, list, 0);
        assertOpens(sub, CategoryActivity.class, "categoryId", "1");

        Activity category = Robolectric.buildActivity(CategoryActivity.class, sub).setup().get();
        AdapterView<?> subs = category.findViewById(R.id.categoryList);
        AdapterView<?> goods = category.findViewById(R.id.girdview);
        waitUntil(() -> goods.getAdapter() != null);
        assertEquals("服饰", ((TextView) category.findViewById(R.id.common_title)).getText().toString());
        assertEquals(List.of("上衣", "裤装"), texts(subs, R.id.item_cate_txt));
        assertEquals(List.of("晋商文化衫"), texts(goods, R.id.item_customer_title));
        // Choosing the second sub-category reloads the grid, which then shows only 休闲长裤.
        subs.performItemClick(row(subs, 1), 1, 1);
        waitUntil(() -> texts(goods, R.id.item_customer_title).equals(List.of("休闲长裤")));
        assertOpens(tap(category, goods, 0), ShopDetailActivity.class, "shopId", "102");
    }

    @Test
    public void goodsGridSortsByItsThreeTabs() {
        synchronized (server) {
            // Sets the click count of goods 105 to 100 before the grid loads, so the order shown
            // before any tab is clicked reflects it.
            server.catalog.goods.stream().filter(g -> g.id.equals("105")).findFirst().get().click = 100;
        }
        Intent intent = new Intent().putExtra("categoryId", "2").putExtra("categoryName", "特产");
        Activity grid = Robolectric.buildActivity(ShopGridActivity.class, intent).setup().get();
        AdapterView<?> goods = grid.findViewById(R.id.shop_catagory_grid);
        waitUntil(() -> goods.getAdapter() != null);
        // The order shown before any sort tab is clicked.
        assertEquals(List.of("沁州黄小米", "老陈醋礼盒", "平遥牛肉"), texts(goods, R.id.item_customer_title));
        grid.findViewById(R.id.shop_grid_price).performClick();
        // The price tab orders the three goods this way.
        waitUntil(() -> texts(goods, R.id.item_customer_title).equals(List.of("老陈醋礼盒", "平遥牛肉", "沁州黄小米")));
        grid.findViewById(R.id.shop_grid_time).performClick();
        waitUntil(() -> texts(goods, R.id.item_customer_title).equals(List.of("沁州黄小米", "平遥牛肉", "老陈醋礼盒")));
        // In the time order the second cell is 平遥牛肉, which opens goods 104.
        assertOpens(tap(grid, goods, 1), ShopDetailActivity.class, "shopId", "104");
    }
}
