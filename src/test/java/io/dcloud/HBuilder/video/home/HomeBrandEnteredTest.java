/*
 * Checks two screens opened from the home grid against the backend replacement. The brand zone
 * lists its two goods, and an item opens the detail screen with that good's id and name. The
 * sign-up screen shows the served activity, checks each field locally, records a valid entry on
 * the server and shows the server's refusal for a phone already signed up. entered() waits for the
 * activity title, because every field on that screen is filled by the same answer.
 */
package io.dcloud.HBuilder.video.home;

import static io.dcloud.HBuilder.video.home.HomeTabTest.click;
import static io.dcloud.HBuilder.video.home.HomeTabTest.clickItem;
import static io.dcloud.HBuilder.video.home.HomeTabTest.filled;
import static io.dcloud.HBuilder.video.home.HomeTabTest.next;
import static io.dcloud.HBuilder.video.home.HomeTabTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Model.SignUp;
import backend.Model.User;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.ServerTest;
import io.dcloud.HBuilder.video.view.activity.EnteredActivity;
import io.dcloud.HBuilder.video.view.activity.HomeBrandActivity;
import io.dcloud.HBuilder.video.view.activity.HomeXtfcDetailActivity;

/** 品牌专区 and 活动报名, both opened from the home grid. */
public class HomeBrandEnteredTest extends ServerTest {

    /**
     * Returns the current text of the TextView with the given id.
     */
    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the four form fields in screen order: tixi, name, phone, remark.
     */
    private static void fill(Activity activity, String tixi, String name, String tel, String remark) {
        ((EditText) activity.findViewById(R.id.action_tixi)).setText(tixi);
        ((EditText) activity.findViewById(R.id.action_name)).setText(name);
        ((EditText) activity.findViewById(R.id.action_tel)).setText(tel);
        ((EditText) activity.findViewById(R.id.action_remark)).setText(remark);
    }

    /**
     * The activity title is used as the signal that the server's answer has been shown.
     */
    private static Activity entered() {
        Activity entered = Robolectric.buildActivity(EnteredActivity.class).setup().get();
        waitUntil(() -> shown(entered, R.id.action_content_title).length() > 0);
        return entered;
    }

    @Test
    public void brandZoneListsItsGoodsAndOpensAnItem() {
        Activity brand = Robolectric.buildActivity(HomeBrandActivity.class).setup().get();
        AdapterView<?> grid = brand.findViewById(R.id.home_brand_gird);
        waitUntil(() -> filled(grid));
        // The backend serves exactly two goods for this zone. Each expected row is the cell's name
        // and price, each followed by "|".
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("东湖老陈醋|￥88.00|", row(grid, 0));
        assertEquals("平遥牛肉|￥66.00|", row(grid, 1));
        // Tapping the second good passes its id 1702 and its name as xtfcId and xtfcName to
        // HomeXtfcDetailActivity.
        clickItem(grid, 1);
        Intent intent = next(brand, HomeXtfcDetailActivity.class);
        assertEquals("1702", intent.getStringExtra("xtfcId"));
        assertEquals("平遥牛肉", intent.getStringExtra("xtfcName"));
    }

    @Test
    public void signUpShowsTheActivityAndRecordsTheEntry() {
        // The login comes before the screen opens, so the recorded entry carries this user's id.
        User user = login("13800000003", "abc123");
        Activity entered = entered();
        assertEquals("晋商文化研习会", shown(entered, R.id.action_content_title));
        assertEquals("两天的晋商文化研习，含平遥古城参访。", shown(entered, R.id.action_detail));
        assertEquals("山西省太原市小店区长治路1号", shown(entered, R.id.action_address));
        assertEquals("￥199.00", shown(entered, R.id.action_money));
        // The activity time is shown after the prefix 活动时间：.
        assertEquals("活动时间：2024/05/18 09:00:00", shown(entered, R.id.action_entered));

        fill(entered, "太原一部", "张三", "13800000003", "两人参加");
        click(entered.findViewById(R.id.action_but));
        waitForToast("报名成功");
        SignUp entry = server.signUps.get(0);
        assertEquals("1", entry.activity_id);
        assertEquals(user.id, entry.user_id);
        assertEquals("张三", entry.name);
        assertEquals("13800000003", entry.mobile);
        // The app joins the tixi field and the remark into one server remark, in the form
        // 所属体系：<tixi>；<remark>.
        assertEquals("所属体系：太原一部；两人参加", entry.remark);
        // A successful sign-up closes the screen.
        assertTrue(entered.isFinishing());
    }

    @Test
    public void signUpChecksEachFieldAndShowsTheServersRefusal() {
        Activity entered = entered();
        // Each case leaves exactly one field bad, in form order, and the last uses a 7-digit
        // phone. The toast is read without waiting because these checks run before any request is
        // sent.
        String[][] cases = {{"", "张三", "13800000004", "所属体系不能为空"}, {"太原一部", "", "13800000004", "姓名不能为空"},
                {"太原一部", "张三", "", "手机号不能为空"}, {"太原一部", "张三", "1380000", "手机号格式不正确"}};
        for (String[] c : cases) {
            fill(entered, c[0], c[1], c[2], "");
            click(entered.findViewById(R.id.action_but));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the invalid forms reached the server.
        assertTrue(server.signUps.isEmpty());

        SignUp earlier = new SignUp();
        earlier.activity_id = "1";
        earlier.mobile = "13800000004";
        // The list is changed under the server's lock, as this test code does whenever it edits
        // server state during a run.
        synchronized (server) {
            server.signUps.add(earlier);
        }
        // This uses the same phone and activity as the stored entry, so the server must refuse it.
        fill(entered, "太原一部", "张三", "13800000004", "");
        click(entered.findViewById(R.id.action_but));
        waitForToast("该手机号已报名");
        // The refusal adds no entry, and the screen stays open so the user can correct the form.
        assertEquals(1, server.signUps.size());
        assertFalse(entered.isFinishing());
    }
}
