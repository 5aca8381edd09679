/*
 * Robolectric tests that drive the home tab of MainActivity, the search screen and the course
 * screen against the test server inherited from ServerTest. They check what the app shows, which
 * activities it starts and what the server records. The static helpers are package-visible and do
 * three jobs: they flatten a view's texts into one string, click a list item or button and then
 * idle the main looper, and wait with waitUntil for data that loads asynchronously. Each test
 * builds its activity fresh. Tests that need a member call login before building the activity,
 * then read points from the returned User and from server.points.
 */
package io.dcloud.HBuilder.video.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;


import backend.Model.User;
import io.dcloud.HBuilder.video.MainActivity;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.ServerTest;
import io.dcloud.HBuilder.video.util.gg.LampView;
import io.dcloud.HBuilder.video.view.activity.EnteredActivity;
import io.dcloud.HBuilder.video.view.activity.HomeBrandActivity;
import io.dcloud.HBuilder.video.view.activity.HomeDjzxActivity;
import io.dcloud.HBuilder.video.view.activity.LoginActivity;
import io.dcloud.HBuilder.video.view.activity.SearchActivity;
import io.dcloud.HBuilder.video.view.activity.VideoActivity;
import io.dcloud.HBuilder.video.view.shop.CategoryImgActivity;
import io.dcloud.HBuilder.video.view.shop.ShopDetailActivity;

/** The home tab, its daily sign-in, the search and the course screen. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class HomeTabTest extends ServerTest {

    /** All the texts a view shows, joined with "|". */
    static String text(View view) {
        // A TextView ends the recursion with its own text plus "|". For example, a row with a
        // title and a price gives "晋商文化衫|￥…|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        // Views that are neither text nor groups, such as an ImageView, add nothing to the string,
        // so images leave no trace in it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static String row(AdapterView<?> list, int position) {
        // A null convertView makes the adapter inflate a fresh row. The text therefore comes from
        // the adapter's data for that position, whether or not the list has laid that row out on
        // screen.
        return text(list.getAdapter().getView(position, null, list));
    }

    static void clickItem(AdapterView<?> list, int position) {
        // performItemClick calls the list's item-click listener directly, so the list needs no
        // layout first. Idling the looper afterwards runs any work the listener posts before the
        // test checks the result.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    /** Clicks as a user does; the looper then runs, which also re-arms butterknife's debounced clicks. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the image view shows a picture served by the backend (not a bundled one). */
    static void waitForServedImage(Activity activity, int id) {
        ImageView image = activity.findViewById(id);
        // Only a drawable of this Glide class passes the check, so the wait ends once Glide has
        // delivered a loaded bitmap rather than an image set some other way.
        waitUntil(() -> image.getDrawable() instanceof GlideBitmapDrawable);
    }

    static Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so successive calls to next check
        // successive starts in order. If nothing was started, it returns null and getComponent
        // throws, which fails the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static boolean filled(AdapterView<?> list) {
        // A list with no adapter and a list with an empty adapter both count as not filled, so one
        // wait covers both stages of loading.
        return list.getAdapter() != null && list.getAdapter().getCount() > 0;
    }

    private Activity home() {
        // setup takes the activity through create, start and resume. The looper is then idled so
        // work posted during startup runs before the caller looks at views.
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void homeTabLoadsItsSectionsAndEachEntryOpensItsScreen() {
        Activity main = home();
        AdapterView<?> goods = main.findViewById(R.id.home_good_list), courses = main.findViewById(R.id.home_teach_list),
                recommended = main.findViewById(R.id.home_list), grid = main.findViewById(R.id.home_gridlist);
        // All three lists load separately from the server, so the test waits for all of them
        // before reading any.
        waitUntil(() -> filled(goods) && filled(courses) && filled(recommended));
        // The goods list holds exactly the catalog goods whose is_red is the string "1", so its
        // count must equal the size of that filtered stream.
        assertEquals(server.catalog.goods.stream().filter(g -> "1".equals(g.is_red)).count(), goods.getAdapter().getCount());
        assertTrue(row(goods, 0), row(goods, 0).startsWith("晋商文化衫|￥"));
        assertEquals("经营管理第一课：定位|王老师|", row(courses, 0));
        assertEquals(3, courses.getAdapter().getCount());
        assertEquals("系统风采|", row(recommended, 0));
        // The grid's four labels in order. Positions 0 to 3 in the clicks below match these
        // labels: news, brand, registration, sign-in.
        assertEquals("东家资讯|品牌专区|活动报名|每日签到|", text(grid));
        waitForServedImage(main, R.id.home_ad_info);
        // The announcement marquee draws the category-60 notice.
        LampView lamp = main.findViewById(R.id.home_gg);
        // On each poll the marquee is measured and laid out by hand at 600 px wide and drawn into
        // an offscreen bitmap. The shadow canvas records each drawText call, so the wait ends once
        // the first text drawn is the notice.
        waitUntil(() -> {
            lamp.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            lamp.layout(0, 0, 600, lamp.getMeasuredHeight());
            Canvas canvas = new Canvas(Bitmap.createBitmap(600, 100, Bitmap.Config.ARGB_8888));
            lamp.draw(canvas);
            // Checking the history count first keeps getDrawnTextEvent(0) from reading an empty
            // history.
            return shadowOf(canvas).getTextHistoryCount() > 0 && shadowOf(canvas).getDrawnTextEvent(0).text.equals("书院公告");
        });

        // Each click is followed by next, which consumes the started intent, so every assertion
        // sees only the start caused by its own click.
        click(main.findViewById(R.id.home_search));
        next(main, SearchActivity.class);
        click(main.findViewById(R.id.home_category));
        next(main, CategoryImgActivity.class);
        clickItem(goods, 0);
        // The first goods row carries shopId "101", and the first course row below carries videoID
        // "1601".
        assertEquals("101", next(main, ShopDetailActivity.class).getStringExtra("shopId"));
        clickItem(courses, 0);
        assertEquals("1601", next(main, VideoActivity.class).getStringExtra("videoID"));
        clickItem(grid, 0);
        next(main, HomeDjzxActivity.class);
        clickItem(grid, 1);
        next(main, HomeBrandActivity.class);
        clickItem(grid, 2);
        next(main, EnteredActivity.class);
        // Signing in needs a login.
        clickItem(grid, 3);
        next(main, LoginActivity.class);
    }

    @Test
    public void dailySignInAddsTheDaysPointsOnceAndRefusesASecond() {
        // The member is logged in before MainActivity is built. The returned User is the server's
        // record, so its point field shows what the sign-in added.
        User user = login("13800000001", "abc123");
        Activity main = home();
        AdapterView<?> grid = main.findViewById(R.id.home_gridlist);
        clickItem(grid, 3);
        waitForToast("签到成功，积分+5");
        // The day's sign-in adds 5 points and stores one points record with ptype "1". The
        // study-time credit in the course test stores ptype "2" instead.
        assertEquals(5, user.point);
        assertEquals("1", server.points.get(0).ptype);
        // A second tap on the same day is refused: the points stay at 5 and the server still holds
        // one record.
        clickItem(grid, 3);
        waitForToast("今天已经签到过了");
        assertEquals(5, user.point);
        assertEquals(1, server.points.size());
    }

    @Test
    public void searchListsMatchingArticlesAndOpensOne() {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.search_eid);
        keyword.setText("经营管理");
        keyword.requestFocus();
        shadowOf(search).setCurrentFocus(keyword);
        // onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key and calls the
        // field's OnEditorActionListener.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AdapterView<?> results = search.findViewById(R.id.search_grid);
        waitUntil(() -> filled(results));
        // The keyword matches two courses. The second row opens videoID "1602".
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("经营管理第一课：定位|王老师|", row(results, 0));
        assertEquals("经营管理第二课：用人|王老师|", row(results, 1));
        clickItem(results, 1);
        assertEquals("1602", next(search, VideoActivity.class).getStringExtra("videoID"));
    }

    @Test
    public void courseFillsPlayerPageAndChaptersSwitchesAndCreditsStudyTimeOnLeaving() {
        User user = login("13800000002", "abc123");
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("videoID", "1604")).setup();
        VideoActivity video = controller.get();
        ListView chapters = video.findViewById(R.id.viewpager_video_list);
        WebView page = video.findViewById(R.id.viewpager_video_brief);
        View player = video.findViewById(R.id.jiecao_Player), image = video.findViewById(R.id.video_head_img);
        // Row 1 of the chapter list is the chapter 1603 clicked below.
        waitUntil(() -> filled(chapters));
        assertTrue(row(chapters, 0), row(chapters, 0).contains("客户关系维护"));
        assertTrue(row(chapters, 1), row(chapters, 1).contains("市场营销入门"));
        assertEquals(View.VISIBLE, player.getVisibility());
        // The brief WebView loads the course page whose path ends with the video id.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/mobile/news/show-1604.html"));
        // Chapter 1603 has no video: its picture replaces the player.
        clickItem(chapters, 1);
        assertEquals(View.GONE, player.getVisibility());
        assertEquals(View.VISIBLE, image.getVisibility());
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/mobile/news/show-1603.html"));

        // Moving the clock on by 150 simulated seconds lets the study timer run before the back
        // button leaves the screen.
        ShadowLooper.idleMainLooper(150, java.util.concurrent.TimeUnit.SECONDS);
        click(video.findViewById(R.id.common_back));
        waitUntil(() -> user.point > 0);
        // Leaving after 150 s credits 2 points as a single record. Its article_id is 1604, the
        // course opened, not chapter 1603 that was switched to.
        assertEquals(2, user.point);
        assertEquals("2", server.points.get(0).ptype);
        assertEquals("1604", server.points.get(0).article_id);
        assertTrue(video.isFinishing());
    }

    @Test
    public void courseCountsNoStudyTimeWhilePaused() {
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("videoID", "1604")).setup();
        TextView time = controller.get().findViewById(R.id.video_time);
        // The counter shows whole ticks: 3.5 s gives "3", and the 60 s spent paused adds nothing.
        // After resuming, 2.5 s adds two ticks, giving "5", so the half second before the pause is
        // not carried over.
        ShadowLooper.idleMainLooper(3500, java.util.concurrent.TimeUnit.MILLISECONDS);
        controller.pause();
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("3", time.getText().toString());
        controller.resume();
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("5", time.getText().toString());
    }

    @Test
    public void unknownCourseShowsTheServersMessage() {
        // Video id 9999 is not in the catalog, and the toast shows the server's message for it.
        Robolectric.buildActivity(VideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("videoID", "9999")).setup();
        waitForToast("课程不存在");
    }
}
