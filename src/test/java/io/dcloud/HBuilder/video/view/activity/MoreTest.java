/*
 * Drives the settings screen, the FAQ screens and the agreement screens under Robolectric. The
 * settings screen measures and clears the app cache and opens 关于我们; the FAQ list opens an article
 * by id; three sign-up screens each open the agreement of their own kind. Screens are chained by
 * clicking on one activity, reading the intent it started and building the next activity from that
 * intent, so each step sees the extras the app passed. Web content is checked through the last
 * HTML handed to loadDataWithBaseURL.
 */
package io.dcloud.HBuilder.video.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import backend.Model.Agreement;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.ServerTest;

/** Settings (cache, 关于我们), the FAQ list and detail, and the agreements. */
public class MoreTest extends ServerTest {

    /** Clicks and opens the screen the click starts, with the intent it was started with. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        // Idling the main looper runs any work the click posted, so the start request is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails here if the click started some other screen, instead of building the wrong
        // activity below.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.common_title)).getText().toString();
    }

    /** The HTML the web view was last given, once it has been given some. */
    private static String page(WebView view) {
        // The page may be loaded only after an answer arrives, so this polls until the shadow has
        // recorded a load; only the data string is returned, not the base URL.
        waitUntil(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void settingsShowAndClearTheCacheAndOpenAboutUs() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.cache");
        // 2048 zero bytes make the size label read 2.00KB, that is 2048 / 1024 shown with two
        // decimals; clearing then shows 0 and removes the file.
        Files.write(cached.toPath(), new byte[2048]);
        MoreSetActivity set = Robolectric.buildActivity(MoreSetActivity.class).setup().get();
        TextView size = set.findViewById(R.id.set_more_cachetxt);
        assertEquals("2.00KB", size.getText().toString());
        set.findViewById(R.id.set_more_cache).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("0", size.getText().toString());
        assertFalse(cached.exists());

        MoreAboutActivity about = open(set, R.id.set_more_about, MoreAboutActivity.class);
        assertEquals("关于我们", title(about));
        assertTrue(page(about.findViewById(R.id.web_view)).contains(about.getString(R.string.more_about_text)));
    }

    @Test
    public void faqListsCategory70AndARowShowsItsArticle() {
        MoreSetActivity set = Robolectric.buildActivity(MoreSetActivity.class).setup().get();
        MoreProblemListActivity list = open(set, R.id.set_more_problem, MoreProblemListActivity.class);
        ListView rows = list.findViewById(R.id.more_problem_list);
        waitUntil(() -> rows.getAdapter() != null);
        // Three rows are expected; position 1 is the second article, whose title and summary are
        // checked before it is clicked.
        assertEquals(3, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("积分如何获得？", ((TextView) row.findViewById(R.id.item_problem_title)).getText().toString());
        assertEquals("每日签到和观看课程都可获得积分。", ((TextView) row.findViewById(R.id.item_problem_content)).getText().toString());

        // The click passes the article's id as the problemId extra; the detail screen built from
        // that same intent shows the body as HTML and the article title in the header.
        rows.performItemClick(row, 1, 1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("2002", intent.getStringExtra("problemId"));
        MoreProblemActivity detail = Robolectric.buildActivity(MoreProblemActivity.class, intent).setup().get();
        assertTrue(page(detail.findViewById(R.id.more_problem_detail)).contains("<p>每日签到和观看课程都可获得积分。</p>"));
        assertEquals("积分如何获得？", title(detail));
    }

    @Test
    public void faqDetailOfAnUnknownArticleSaysSo() {
        Intent intent = new Intent().putExtra("problemId", "999999");
        MoreProblemActivity detail = Robolectric.buildActivity(MoreProblemActivity.class, intent).setup().get();
        // An id with no article only shows the toast, and the header keeps its default title.
        waitForToast("文章不存在");
        assertEquals("常见问题", title(detail));
    }

    @Test
    public void agreementsShowTheTextOfTheirKind() {
        login("13600000001", "secret1");
        Activity[] callers = {Robolectric.buildActivity(RegisterActivity.class).setup().get(),
                Robolectric.buildActivity(RegisterOldActivity.class).setup().get(),
                Robolectric.buildActivity(OpenShopActivity.class).setup().get()};
        // callers, links and kinds are parallel arrays: the i-th screen's link must open
        // XieYiActivity with the i-th kind.
        int[] links = {R.id.register_xieyi, R.id.register_old_xieyi, R.id.open_register_xieyi};
        String[] kinds = {"1", "4", "3"};
        for (int i = 0; i < callers.length; i++) {
            XieYiActivity xieyi = open(callers[i], links[i], XieYiActivity.class);
            assertEquals(kinds[i], xieyi.getIntent().getStringExtra("xieyi"));
            String kind = kinds[i];
            // The expected text is the first agreement of that type in the server's catalog, so
            // the check follows whatever the catalog holds.
            Agreement a = server.catalog.agreements.stream().filter(x -> x.type.equals(kind)).findFirst().get();
            assertTrue(page(xieyi.findViewById(R.id.web_view)).contains(a.content));
            assertEquals(a.title, title(xieyi));
        }
    }
}
