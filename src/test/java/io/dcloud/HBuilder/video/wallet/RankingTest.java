/*
 * Tests the ranking screen, where tabs hold sign-in and study rankings by period. Each test seeds
 * points records with back-dated times for four named users and opens RankingActivity. page
 * searches every tab's child fragments for the one of a given type whose list has the expected row
 * count. assertRanked then compares the header's first place and the list rows with name and total
 * pairs.
 */
package io.dcloud.HBuilder.video.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

import java.time.LocalDateTime;

import backend.Backend;
import backend.Model.User;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.view.activity.RankingActivity;
import io.dcloud.HBuilder.video.view.fragment.RankDayFragment;
import io.dcloud.HBuilder.video.view.fragment.RankDayFragment2;
import io.dcloud.HBuilder.video.view.fragment.RankMonthFragment;
import io.dcloud.HBuilder.video.view.fragment.RankMonthFragment2;
import io.dcloud.HBuilder.video.view.fragment.RankWeekFragment;

/** The sign-in and study rankings by day, week and all time. */
public class RankingTest extends WalletServerTest {

    private void earn(User u, String ptype, int points, int daysAgo) {
        // Back-dates the new record by daysAgo days, so it falls inside or outside each period.
        server.addPoints(u, ptype, points, "").add_time = LocalDateTime.now().minusDays(daysAgo).format(Backend.TIME);
    }

    private User named(User u, String name) {
        u.nick_name = name;
        return u;
    }

    /** The ranking page of that type, inside the tab that shows it, once its list has the given number of rows. */
    private static View page(RankingActivity screen, Class<? extends Fragment> type, int count) {
        // One-element array, so the waiting lambda can hand the found view back.
        View[] view = new View[1];
        waitUntil(() -> {
            // Ranking pages are children of the top-level tab fragments, so both fragment managers
            // are walked.
            for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.getView() != null && rows(f.getView().findViewById(R.id.rank_vlist)) == count) {
                        view[0] = f.getView();
                        return true;
                    }
                }
            }
            return false;
        });
        return view[0];
    }

    /**
     * Takes name and total pairs; the first pair is checked against the header, and the rest
     * against list rows from index 1.
     */
    private static void assertRanked(View page, String... namesAndTotals) {
        assertEquals(namesAndTotals[0], text(page, R.id.rank_first_name));
        assertEquals(namesAndTotals[1], text(page, R.id.rank_first_integrate));
        ListView list = page.findViewById(R.id.rank_vlist);
        for (int i = 1; i < namesAndTotals.length / 2; i++) {
            assertEquals(namesAndTotals[2 * i], rowText(list, i, R.id.item_rank_name));
            assertEquals(namesAndTotals[2 * i + 1], rowText(list, i, R.id.item_rank_jinbi));
        }
    }

    @Test
    public void rankingsListPointsEarnedInEachPeriodHighestFirst() {
        User a = named(member("13800000001", "2"), "张三");
        User b = named(server.addUser("13800000002", "x"), "李四");
        User c = named(server.addUser("13800000003", "x"), "王五");
        User d = named(server.addUser("13800000004", "x"), "赵六");
        // Today: sign-ins of 5, 3, 8 and 1 and a study record of 50; ten days ago: a 20-point
        // sign-in for 李四 and a 10-point study record for 王五.
        earn(a, "1", 5, 0);
        earn(b, "1", 3, 0);
        earn(b, "1", 20, 10);
        earn(c, "1", 8, 0);
        earn(d, "1", 1, 0);
        earn(a, "2", 50, 0);
        earn(c, "2", 10, 10);
        RankingActivity screen = start(RankingActivity.class);

        View day = page(screen, RankDayFragment.class, 4);
        assertRanked(day, "王五", "8金币", "张三", "5金币", "李四", "3金币", "赵六", "1金币");
        ListView list = day.findViewById(R.id.rank_vlist);
        // The first place appears in the header, so list row 0 hides this block.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.rank_rl2).getVisibility());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals(R.mipmap.rank_second, shadowOf(((ImageView) second.findViewById(R.id.item_rank_numimg)).getDrawable()).getCreatedFromResId());
        // The second and third places use medal images, so this row's item_rank_ll is hidden.
        assertEquals(View.GONE, second.findViewById(R.id.item_rank_ll).getVisibility());
        View third = list.getAdapter().getView(2, null, list);
        assertEquals(R.mipmap.rank_three, shadowOf(((ImageView) third.findViewById(R.id.item_rank_numimg)).getDrawable()).getCreatedFromResId());
        // From fourth place on, the row shows the place as a number.
        assertEquals("4", rowText(list, 3, R.id.item_rank_num));
        // Binds row 1 into a view recycled from row 3, so the image and hidden block have to be
        // set again on each bind.
        View recycled = list.getAdapter().getView(1, list.getAdapter().getView(3, null, list), list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.item_rank_numimg).getVisibility());
        assertEquals(View.GONE, recycled.findViewById(R.id.item_rank_ll).getVisibility());

        // The records from ten days ago fall outside the week, so the week order matches the day
        // order.
        assertRanked(page(screen, RankWeekFragment.class, 4), "王五", "8金币", "张三", "5金币", "李四", "3金币", "赵六", "1金币");
        click(screen.findViewById(R.id.rank_month));
        // The month tab counts the 20 points from ten days ago, so 李四 leads with 3 + 20 = 23.
        assertRanked(page(screen, RankMonthFragment.class, 4), "李四", "23金币", "王五", "8金币", "张三", "5金币", "赵六", "1金币");

        click(screen.findViewById(R.id.rank_study_integrate));
        // Only the 50-point study record is from today.
        assertRanked(page(screen, RankDayFragment2.class, 1), "张三", "50金币");
        click(screen.findViewById(R.id.rank_study_month));
        // The month also counts 王五's 10 study points from ten days ago.
        assertRanked(page(screen, RankMonthFragment2.class, 2), "张三", "50金币", "王五", "10金币");
    }
}
