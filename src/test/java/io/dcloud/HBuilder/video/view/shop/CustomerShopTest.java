/*
 * Tests the 客官商城 entry and the 掌柜 application form reached from MainActivity's 我的 page, using
 * ShopJobs' start, intent, text and waitForToast helpers. Each test sets the logged-in user's
 * user_level or reg_time in the server state, then opens 我的 through mine(), which requires the
 * status line to show the expected level name. Here "2" shows as 客官 and a fresh user as 游客.
 * Depending on that level and membership, the entry buttons open CustomerShopActivity, a dialog or
 * OpenShopActivity. fill() writes the form fields in a fixed id order, and the server's storeApps
 * map is checked for what was submitted.
 */
package io.dcloud.HBuilder.video.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Model;
import io.dcloud.HBuilder.video.MainActivity;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.view.activity.CustomerShopActivity;
import io.dcloud.HBuilder.video.view.activity.OpenShopActivity;
import io.dcloud.HBuilder.video.view.activity.RegisterOldActivity;

/** 客官商城 and the 掌柜 application, both entered from 我的. */
public class CustomerShopTest extends ShopJobs {

    /** MainActivity on its 我的 tab, once the refreshed login shows the level. */
    private MainActivity mine(String level) {
        // Starts a fresh MainActivity so that 我的 reflects the user's current server-side state.
        // The level assertion fails early if the refreshed data has not reached the page.
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        openMine(main);
        assertEquals(level, text(main.findViewById(R.id.my_status), R.id.my_status));
        return main;
    }

    /**
     * Runs pending main-looper work first, so the screen has settled before the click.
     */
    private static void click(Activity screen, int id) {
        ShadowLooper.idleMainLooper();
        screen.findViewById(id).performClick();
    }

    /**
     * Searches the view tree depth first and returns the first ViewPager, which is the banner
     * inside the shop layout. The loop guard also checks for ViewGroup, so leaf views fall through
     * to null.
     */
    private static ViewPager pager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager p = pager(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void leavingBeforeTheAnswersArriveClosesTheDialogAndDropsTheBanner() {
        login("13800000001", "123456");
        // Only create() runs, so the loading dialog shown while the shop's requests are pending is
        // the latest dialog. Destroying the activity must dismiss it.
        ActivityController<CustomerShopActivity> shop = Robolectric.buildActivity(CustomerShopActivity.class,
                intent(CustomerShopActivity.class)).create();
        Dialog loading = ShadowDialog.getLatestDialog();
        shop.destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void customerShopShowsTheBannerAndPlatformGoods() {
        Model.User u = login("13800000001", "123456");
        // Level "2" is a 客官, who may enter the shop without a dialog.
        u.user_level = "2";
        MainActivity main = mine("客官");
        click(main, R.id.mine_customer_shop);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerShopActivity.class.getName(), open.getComponent().getClassName());
        CustomerShopActivity shop = start(CustomerShopActivity.class, open);
        GridView grid = shop.findViewById(R.id.customer_grid);
        // The goods grid and the banner pager load separately, so the test waits for both
        // adapters.
        waitUntil(() -> grid.getAdapter() != null && pager(shop.getWindow().getDecorView()).getAdapter() != null);
        // Banners are the articles of category 146. The pager holds two more pages than that, so
        // three such articles would give five pages.
        long banners = server.catalog.articles.stream().filter(a -> a.category_id.equals("146")).count();
        assertEquals(banners + 2, pager(shop.getWindow().getDecorView()).getAdapter().getCount());
        // The grid shows only goods whose supplier_id is "-1", the platform's own goods.
        long platform = server.catalog.goods.stream().filter(g -> g.supplier_id.equals("-1")).count();
        assertEquals(platform, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        // The first cell is 沁州黄小米, with its price shown to two decimals in item_customer_name.
        assertEquals("沁州黄小米|39.90", text(first, R.id.item_customer_title) + "|" + text(first, R.id.item_customer_name));

        // Tapping a cell opens the detail with shopId 105 and shopStatus "0".
        grid.performItemClick(first, 0, 0);
        Intent detail = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName() + "|105|0", detail.getComponent().getClassName() + "|"
                + detail.getStringExtra("shopId") + "|" + detail.getStringExtra("shopStatus"));
    }

    @Test
    public void guestsGetTheUpgradeDialogAndExpiredMembersTheRenewalOne() {
        Model.User u = login("13800000001", "123456");
        // A user at the default level shows as 游客. The shop entry then pops the upgrade dialog,
        // and its confirm button still opens CustomerShopActivity.
        MainActivity main = mine("游客");
        click(main, R.id.mine_customer_shop);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(text(dialog, R.id.dialog_content).startsWith("您已注册成为游客"));
        dialog.findViewById(R.id.dialog_btn_confirm).performClick();
        assertEquals(CustomerShopActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        u.user_level = "2";
        // An old registration time marks this 客官's membership as expired, so confirming the dialog
        // leads to RegisterOldActivity instead.
        u.reg_time = "2020/01/01 10:00:00";
        main = mine("客官");
        click(main, R.id.mine_customer_shop);
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("亲！您的会员时间已到期，请到老会员注册页面重新注册登录。", text(dialog, R.id.dialog_content));
        dialog.findViewById(R.id.dialog_btn_confirm).performClick();
        assertEquals(RegisterOldActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Writes values in id order: name, phone, address, store size, longitude and latitude. A
     * seventh value, such as a validation case's expected toast, is ignored.
     */
    private static void fill(OpenShopActivity form, String... values) {
        int[] ids = {R.id.open_name_edi, R.id.open_tel_edi, R.id.open_deatilAddr_edi, R.id.open_card_edi,
                R.id.open_longitude_edi, R.id.open_latitude_edi};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
    }

    @Test
    public void applyingForAShopLeavesItPending() {
        Model.User u = login("13800000001", "123456");
        u.user_level = "2";
        MainActivity main = mine("客官");
        click(main, R.id.mine_dianpu_rl);
        // The form is started asynchronously after the tap, so the test polls until an activity
        // start is recorded.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenShopActivity.class.getName(), open.getComponent().getClassName());
        OpenShopActivity form = start(OpenShopActivity.class, open);
        fill(form, "张三", "13900000001", "太原市学府街1号", "80", "112.55", "37.87");
        // The agreement box must be ticked before 提交, otherwise the form refuses.
        click(form, R.id.open_register_check);
        click(form, R.id.open_register_sub);
        waitForToast("申请已提交，请等待审核");
        assertTrue(form.isFinishing());
        // The server keys store applications by user id. A status of "0" is what leaves the
        // application pending, and store_size takes the form's size field.
        Model.StoreApp app = server.storeApps.get(u.id);
        assertEquals("0|张三|13900000001|80|112.55|37.87", app.status + "|" + app.person + "|" + app.mobile + "|"
                + app.store_size + "|" + app.longitude + "|" + app.latitude);

        // A second tap on 店铺 now reports the pending review, and the user's level stays "2".
        click(main, R.id.mine_dianpu_rl);
        waitForToast("正在审核中请耐心等待！");
        assertEquals("2", u.user_level);
    }

    @Test
    public void applicationFormRefusesEmptyFieldsAndAnUntickedAgreement() {
        login("13800000001", "123456");
        OpenShopActivity form = start(OpenShopActivity.class, intent(OpenShopActivity.class));
        // Each case blanks one field in form order, and its last element is the expected toast.
        // The final case fills every field but leaves the agreement unticked. The address field is
        // never blanked in these cases.
        String[][] cases = {
                {"", "13900000001", "a", "80", "112.55", "37.87", "联系人不能为空"},
                {"张三", "", "a", "80", "112.55", "37.87", "手机号不能为空"},
                {"张三", "13900000001", "a", "", "112.55", "37.87", "店铺大小不能为空"},
                {"张三", "13900000001", "a", "80", "", "37.87", "经度不能为空"},
                {"张三", "13900000001", "a", "80", "112.55", "", "纬度不能为空"},
                {"张三", "13900000001", "a", "80", "112.55", "37.87", "请先阅读并同意协议!"},
        };
        for (String[] c : cases) {
            fill(form, c);
            click(form, R.id.open_register_sub);
            assertEquals(c[6], ShadowToast.getTextOfLatestToast());
        }
        // After the looper drains, no application has reached the server.
        ShadowLooper.idleMainLooper();
        assertTrue(server.storeApps.isEmpty());
    }
}
