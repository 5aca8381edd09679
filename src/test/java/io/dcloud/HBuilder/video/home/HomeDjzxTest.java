/*
 * Drives the 东家资讯 screen and each screen its eight grid cells open, against the backend
 * replacement. member() logs in, changes the user's level on the server, and then calls
 * restoreLogin, which posts the login again so that the app's stored user info matches the change.
 * start() builds an activity from a given intent, or from a plain one for its class. The tests
 * cover the login, guest and expiry gates, the screen and extras each cell opens, the contents of
 * the category, comment, tools, news, web and store-map screens, and the quiet handling of answers
 * that arrive after a screen is gone.
 */
package io.dcloud.HBuilder.video.home;

import static io.dcloud.HBuilder.video.home.HomeTabTest.click;
import static io.dcloud.HBuilder.video.home.HomeTabTest.clickItem;
import static io.dcloud.HBuilder.video.home.HomeTabTest.filled;
import static io.dcloud.HBuilder.video.home.HomeTabTest.next;
import static io.dcloud.HBuilder.video.home.HomeTabTest.row;
import static io.dcloud.HBuilder.video.home.HomeTabTest.text;
import static io.dcloud.HBuilder.video.home.HomeTabTest.waitForServedImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDateTime;

import backend.Backend;
import backend.Model.User;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.ServerTest;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.view.activity.ExcellentActivity;
import io.dcloud.HBuilder.video.view.activity.HomeCommentActivity;
import io.dcloud.HBuilder.video.view.activity.HomeDjzxActivity;
import io.dcloud.HBuilder.video.view.activity.HomeHzxtActivity;
import io.dcloud.HBuilder.video.view.activity.HomeXtfcDetailActivity;
import io.dcloud.HBuilder.video.view.activity.HomeYxliActivity;
import io.dcloud.HBuilder.video.view.activity.LoginActivity;
import io.dcloud.HBuilder.video.view.activity.RegisterOldActivity;
import io.dcloud.HBuilder.video.view.activity.SearchMapActivity;
import io.dcloud.HBuilder.video.view.activity.VideoActivity;
import io.dcloud.HBuilder.video.view.activity.WebViewActivity;

/** 东家资讯: its gates, its eight cells and the screens they open. */
public class HomeDjzxTest extends ServerTest {
    /**
     * The same phone and password are used by login, member and restoreLogin.
     */
    private static final String PHONE = "13900000001", PASSWORD = "abc123";

    /** Stores the login again, as the app does, after the test changed the user on the server. */
    private void restoreLogin() {
        // This sends the same form the app's login sends. Only the stored user info is replaced;
        // the password saved by login stays.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("https://www.server.example/provider/users.ashx?action=user_login")
                .post(new okhttp3.FormBody.Builder().add("UserName", PHONE).add("Password", PASSWORD).build()).build();
        try {
            new SharedPreferencesUtil().setUserInfo(RuntimeEnvironment.getApplication(),
                    new okhttp3.OkHttpClient().newCall(request).execute().body().string());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private User member(String level) {
        User user = login(PHONE, PASSWORD);
        // The level is set while the server holds the user. It reaches the app only through the
        // restoreLogin that follows.
        synchronized (server) {
            user.user_level = level;
        }
        restoreLogin();
        return user;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // A null intent becomes a plain explicit intent for the class.
        return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent)
                .setup().get();
    }

    @Test
    public void cellsAreGatedByLoginExpiryAndLevel() {
        // The controller is kept so that pause().resume() below makes the screen re-read the
        // stored login.
        ActivityController<HomeDjzxActivity> controller = Robolectric.buildActivity(HomeDjzxActivity.class).setup();
        HomeDjzxActivity djzx = controller.get();
        AdapterView<?> grid = djzx.findViewById(R.id.home_brand_grid);
        // With no login, the first cell opens LoginActivity.
        clickItem(grid, 0);
        next(djzx, LoginActivity.class);

        // A freshly added user is a guest, so the fourth cell is refused with a toast.
        User user = login(PHONE, PASSWORD);
        controller.pause().resume();
        clickItem(grid, 3);
        assertEquals("亲！您是游客，没有权限点击查看！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        synchronized (server) {
            user.user_level = "2";
            // A reg_time 400 days back, in the server's TIME format, with level "2" makes the
            // sixth cell show the expiry dialog.
            user.reg_time = LocalDateTime.now().minusDays(400).format(Backend.TIME);
        }
        restoreLogin();
        controller.pause().resume();
        clickItem(grid, 5);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("亲！您的会员时间已到期，请到老会员注册页面重新注册登录。",
                ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        // Confirming the dialog opens RegisterOldActivity.
        dialog.findViewById(R.id.dialog_btn_confirm).performClick();
        next(djzx, RegisterOldActivity.class);
    }

    @Test
    public void aKeguanOpensEachCellsScreen() {
        // A level "2" user with the server's default reg_time passes every gate, so each cell
        // opens its screen.
        member("2");
        HomeDjzxActivity djzx = start(HomeDjzxActivity.class, null);
        AdapterView<?> grid = djzx.findViewById(R.id.home_brand_grid);
        // The eight cell labels are shown in grid order.
        assertEquals("系统风采|晋商有道|精英人才|营销利器|行业资讯|精品课程|我要创业|店铺导航|", text(grid));
        waitForServedImage(djzx, R.id.home_dj_imgmax);
        clickItem(grid, 0);
        next(djzx, HomeHzxtActivity.class);
        clickItem(grid, 1);
        // Cells 1 and 2 send commentStatus "1" and "2". Cells 4 and 5 send homeStaus "3" and "4".
        // Cell 6 sends webview "2". These are the values the later tests pass in directly.
        assertEquals("1", next(djzx, HomeCommentActivity.class).getStringExtra("commentStatus"));
        clickItem(grid, 2);
        assertEquals("2", next(djzx, HomeCommentActivity.class).getStringExtra("commentStatus"));
        clickItem(grid, 3);
        next(djzx, HomeYxliActivity.class);
        clickItem(grid, 4);
        assertEquals("3", next(djzx, ExcellentActivity.class).getStringExtra("homeStaus"));
        clickItem(grid, 5);
        assertEquals("4", next(djzx, ExcellentActivity.class).getStringExtra("homeStaus"));
        clickItem(grid, 6);
        assertEquals("2", next(djzx, WebViewActivity.class).getStringExtra("webview"));
        clickItem(grid, 7);
        next(djzx, SearchMapActivity.class);
    }

    @Test
    public void systemStyleListsItsCategoriesAndTheDetailShowsTitlesPageAndArticles() {
        HomeHzxtActivity hzxt = start(HomeHzxtActivity.class, null);
        AdapterView<?> categories = hzxt.findViewById(R.id.home_xtfc_grid);
        // The category grid fills from the server. Its first two rows are categories 201 and 202.
        waitUntil(() -> filled(categories));
        assertEquals("企业文化|团队风采|", row(categories, 0) + row(categories, 1));
        waitForServedImage(hzxt, R.id.home_xtfc_grid_img);
        clickItem(categories, 0);
        Intent intent = next(hzxt, HomeXtfcDetailActivity.class);
        assertEquals("201", intent.getStringExtra("xtfcId"));

        HomeXtfcDetailActivity detail = start(HomeXtfcDetailActivity.class, intent);
        AdapterView<?> titles = detail.findViewById(R.id.home_hzxt_title_grid), articles = detail.findViewById(R.id.home_hzxt_grid);
        WebView page = detail.findViewById(R.id.home_hzxt_webview);
        // The title grid fills, and the page of the first title loads before anything is tapped.
        waitUntil(() -> filled(titles));
        assertEquals("企业文化", ((TextView) detail.findViewById(R.id.common_title)).getText().toString());
        assertEquals("文化简介|文化图集|", row(titles, 0) + row(titles, 1));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/mobile/news/show-211.html"));
        clickItem(titles, 1);
        waitUntil(() -> filled(articles));
        // The first six characters are the five-character title and its "|", so the rest of the
        // row is not compared.
        assertEquals("文化节剪影|", row(articles, 0).substring(0, 6));
        // The second article in the second title's list opens video 1302.
        clickItem(articles, 1);
        assertEquals("1302", next(detail, VideoActivity.class).getStringExtra("videoID"));
        // Switching back to the first title shows its page again instead of a list.
        clickItem(titles, 0);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/mobile/news/show-211.html"));
    }

    @Test
    public void detailWithoutSubCategoriesSaysSoUnderItsOwnBanner() {
        synchronized (server) {
            // Removing every category whose parent is 202 leaves the detail screen with nothing to
            // list.
            server.catalog.categories.removeIf(c -> c.parent_id.equals("202"));
        }
        HomeXtfcDetailActivity detail = start(HomeXtfcDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HomeXtfcDetailActivity.class).putExtra("xtfcId", "202").putExtra("xtfcName", "团队风采").putExtra("homeStaus", "0"));
        waitForToast("暂无数据");
        // The banner is category 202's own picture, asked for by the id the screen was given.
        waitForServedImage(detail, R.id.home_hztx_max_img);
    }

    @Test
    public void commentScreensListTheirCategorysArticles() {
        // Each case gives the commentStatus, the expected screen title, the first article's title
        // and the video id that article opens.
        String[][] cases = {{"1", "晋商有道", "票号的信用之道", "1201"}, {"2", "精英人才", "优秀学员张明", "1211"}};
        for (String[] c : cases) {
            HomeCommentActivity comment = start(HomeCommentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    HomeCommentActivity.class).putExtra("commentStatus", c[0]));
            AdapterView<?> grid = comment.findViewById(R.id.home_comment_grid);
            waitUntil(() -> filled(grid));
            assertEquals(c[1], ((TextView) comment.findViewById(R.id.common_title)).getText().toString());
            waitForServedImage(comment, R.id.home_comment_grid_img);
            assertTrue(row(grid, 0), row(grid, 0).startsWith(c[2] + "|"));
            clickItem(grid, 0);
            assertEquals(c[3], next(comment, VideoActivity.class).getStringExtra("videoID"));
        }
    }

    @Test
    public void marketingToolsShowTabsArticlesAndSubCategories() {
        HomeYxliActivity yxli = start(HomeYxliActivity.class, null);
        AdapterView<?> tabs = yxli.findViewById(R.id.home_yxlq_title_list), articles = yxli.findViewById(R.id.home_yxlq_grid),
                subCategories = yxli.findViewById(R.id.home_yxlq_grid2);
        // The tabs and the first tab's articles arrive in separate answers, so the test waits for
        // both.
        waitUntil(() -> filled(tabs) && filled(articles));
        assertEquals("营销工具|营销案例|营销专题|", row(tabs, 0) + row(tabs, 1) + row(tabs, 2));
        waitForServedImage(yxli, R.id.home_yxlq_max_img);
        assertTrue(row(articles, 0).startsWith("会员积分工具|"));
        clickItem(articles, 0);
        assertEquals("1401", next(yxli, VideoActivity.class).getStringExtra("videoID"));
        // The third tab lists sub-categories in a second grid instead of articles.
        clickItem(tabs, 2);
        waitUntil(() -> filled(subCategories));
        assertEquals("社群营销|门店营销|", row(subCategories, 0) + row(subCategories, 1));
        clickItem(subCategories, 0);
        Intent intent = next(yxli, HomeCommentActivity.class);
        assertEquals("3", intent.getStringExtra("commentStatus"));
        // A sub-category opens the comment screen with commentStatus "3" and its own id. The
        // comment screen then titles itself with that category's name.
        assertEquals("231", intent.getStringExtra("categoryId"));

        HomeCommentActivity comment = start(HomeCommentActivity.class, intent);
        AdapterView<?> grid = comment.findViewById(R.id.home_comment_grid);
        waitUntil(() -> filled(grid));
        assertEquals("社群营销", ((TextView) comment.findViewById(R.id.common_title)).getText().toString());
        assertTrue(row(grid, 0).startsWith("社群运营三步法|"));
        clickItem(grid, 0);
        assertEquals("1403", next(comment, VideoActivity.class).getStringExtra("videoID"));
    }

    @Test
    public void leavingBeforeTheBannerAnswersArriveIsQuiet() throws InterruptedException {
        synchronized (server) { // the answers wait until the screen is gone
            // Each screen is created and fully destroyed while the lock is held.
            Robolectric.buildActivity(HomeYxliActivity.class).setup().pause().stop().destroy();
            Robolectric.buildActivity(HomeXtfcDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    HomeXtfcDetailActivity.class).putExtra("xtfcId", "201")).setup().pause().stop().destroy();
        }
        // The looper is run for two seconds so late answers are delivered to the destroyed
        // screens. The test passes as long as nothing throws.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    @Test
    public void newsAndCoursesShowTabsAndArticles() {
        // Each case gives the homeStaus, the screen title, the two tab labels, the first article
        // of each tab and the video id of the second tab's first article.
        String[][] cases = {{"3", "行业资讯", "行业动态|政策解读|", "零售业一季度观察", "小微企业减税解读", "1503"},
                {"4", "精品课程", "经营管理|市场营销|", "经营管理第一课：定位", "市场营销入门", "1603"}};
        for (String[] c : cases) {
            ExcellentActivity excellent = start(ExcellentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ExcellentActivity.class).putExtra("homeStaus", c[0]));
            AdapterView<?> tabs = excellent.findViewById(R.id.home_hzlq_title_list), grid = excellent.findViewById(R.id.home_hzlq_grid);
            waitUntil(() -> filled(tabs) && filled(grid));
            assertEquals(c[1], ((TextView) excellent.findViewById(R.id.common_title)).getText().toString());
            waitForServedImage(excellent, R.id.home_hzlq_max_img);
            assertEquals(c[2], row(tabs, 0) + row(tabs, 1));
            assertTrue(row(grid, 0).startsWith(c[3] + "|"));
            clickItem(tabs, 1);
            // Tapping the second tab replaces the grid's contents, so the test waits for that
            // tab's first article.
            waitUntil(() -> row(grid, 0).startsWith(c[4] + "|"));
            clickItem(grid, 0);
            assertEquals(c[5], next(excellent, VideoActivity.class).getStringExtra("videoID"));
        }
    }

    @Test
    public void startABusinessShowsItsPage() {
        WebViewActivity web = start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webview", "2"));
        WebView page = web.findViewById(R.id.web_view);
        // The page is loaded as data with a base URL rather than from a URL, so its HTML is
        // checked directly.
        waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("加盟东家，开一家自己的店"));
        assertEquals("我要创业", ((TextView) web.findViewById(R.id.common_title)).getText().toString());
    }

    @Test
    public void storeGuideListsNearbyStoresAndAKeywordNarrowsThem() {
        SearchMapActivity map = start(SearchMapActivity.class, null);
        AdapterView<?> stores = map.findViewById(R.id.agora_serach_list);
        waitUntil(() -> filled(stores));
        // With no keyword, the map lists all three served stores.
        assertEquals(3, stores.getAdapter().getCount());
        assertTrue(row(stores, 0), row(stores, 0).contains("柳巷店|"));
        EditText keyword = map.findViewById(R.id.agora_search2);
        keyword.setText("平遥");
        // The search action on the keyword field narrows the list to the one store in 平遥.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> stores.getAdapter().getCount() == 1);
        assertTrue(row(stores, 0), row(stores, 0).contains("平遥古城店|") && row(stores, 0).contains("|山西省晋中市平遥县南大街5号|"));
        // No served store matches 大同, so the search below empties the list.
        keyword.setText("大同");
        // The fragment's search box, not the title bar of the same id.
        click(map.getSupportFragmentManager().findFragmentById(R.id.baidu_ll).getView().findViewById(R.id.agora_search_ll));
        waitForToast("暂无数据");
        assertEquals(0, stores.getAdapter().getCount());
    }
}
