/*
 * Robolectric tests for the lobby on MainActivity's second tab: the notice text, the room-category
 * grid, the banner pager, and the gates that decide what a tap does. A tap may start
 * NEVideoPlayerActivity, LoginActivity or RegisterOldActivity, or may only show a toast or dialog.
 * lobby builds MainActivity, switches tabs and waits for the grid; clickCategory and clickBanner
 * then perform the taps. Each case sets up its user with member, or with raw stored preferences,
 * before building a fresh lobby, because the gate is checked against what is stored when the lobby
 * runs. The results are read from the started intent, the latest dialog or the latest toast.
 */
package io.dcloud.HBuilder.video.shuyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Model.Room;
import backend.Model.User;

import io.dcloud.HBuilder.video.MainActivity;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.bean.AgoraGrid;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.view.activity.LoginActivity;
import io.dcloud.HBuilder.video.view.activity.RegisterOldActivity;
import io.dcloud.HBuilder.video.view.agora.NEVideoPlayerActivity;

/** The 书院 lobby (second tab of MainActivity): banner, notice, room categories and their gates. */
public class AgoraTest extends ShuyuanTest {

    /** Opens MainActivity on the 书院 tab and waits for the category grid. */
    private MainActivity lobby() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking this menu item switches to the lobby tab. The grid is looked up inside the wait
        // because it may not exist until the tab's fragment has a view.
        main.findViewById(R.id.ll_menu_hot).performClick();
        waitUntil(() -> {
            GridView grid = main.findViewById(R.id.agora_grid);
            // Both null checks are needed: the grid may not be inflated yet, and its adapter may
            // not be set yet.
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
        });
        return main;
    }

    private static void clickCategory(MainActivity main, String code) {
        GridView grid = main.findViewById(R.id.agora_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Items are found by category code rather than position, so the tests do not depend on
            // the grid's order. The position is passed as both position and id.
            if (((AgoraGrid) grid.getAdapter().getItem(i)).getAgoraCode().equals(code)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        // Reached when no item has the code. Code "00", for example, is never in the grid.
        throw new AssertionError("no category " + code);
    }

    @Test
    public void lobbyShowsBannerNoticeAndCategories() {
        member("2", null);
        MainActivity main = lobby();
        TextView notice = main.findViewById(R.id.agora_gg);
        waitUntil(() -> notice.getText().length() > 0);
        // The notice shows the zhaiyao field of the catalog article with id "5".
        assertEquals(server.catalog.articles.stream().filter(a -> a.id.equals("5")).findFirst().get().zhaiyao,
                notice.getText().toString());
        GridView grid = main.findViewById(R.id.agora_grid);
        // The grid has one item fewer than the catalog's anchor types, because type "00" is left
        // out, as the loop below checks. The banner opens that room instead.
        assertEquals(server.catalog.anchor_types.size() - 1, grid.getAdapter().getCount());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            assertFalse(((AgoraGrid) grid.getAdapter().getItem(i)).getAgoraCode().equals("00"));
        }
        ViewPager banner = main.getFragmentManager().findFragmentById(R.id.agora_fragment_cycle1)
                .getView().findViewById(R.id.cycle_view_pager);
        waitUntil(() -> banner.getAdapter() != null);
        // the two articles of category 139, plus the cycle's two copies
        assertEquals(4, banner.getAdapter().getCount());

        // the banner opens the room of code "00"
        clickBanner(main);
        // The banner starts the room only after a server reply. peekNextStartedActivity does not
        // consume the intent, so the wait can poll with it and the next line takes the intent.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(NEVideoPlayerActivity.class.getName(), room.getComponent().getClassName());
        // The banner's room is the one with id "1".
        assertEquals("1", room.getStringExtra("liveId"));
    }

    private static void clickBanner(MainActivity main) {
        ViewPager banner = main.getFragmentManager().findFragmentById(R.id.agora_fragment_cycle1)
                .getView().findViewById(R.id.cycle_view_pager);
        // Measuring and laying out the whole window makes the ViewPager populate its pages, so
        // that getChildAt(0) returns a page that can be clicked.
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        banner.getChildAt(0).performClick();
    }

    @Test
    public void enterRoomOpensTheLiveRoomWithTheLobbysExtras() {
        User u = member("2", null);
        MainActivity main = lobby();
        // Category "01" opens the second catalog room, rooms.get(1). Every extra below is checked
        // against that room.
        clickCategory(main, "01");
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Room room = server.catalog.rooms.get(1);
        assertEquals(NEVideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(u.id, intent.getStringExtra("userid"));
        // The user name passed on is the member's phone number, PHONE.
        assertEquals(PHONE, intent.getStringExtra("user_name"));
        assertEquals(room.id, intent.getStringExtra("liveId"));
        assertEquals(room.pull_link, intent.getStringExtra("agora_url"));
        assertEquals("01", intent.getStringExtra("anchor_type_code"));
        assertEquals(room.anchor_name, intent.getStringExtra("anchor_name"));
        assertEquals(room.anchor_photo, intent.getStringExtra("anchor_photo2"));
        assertEquals(room.anchor_id, intent.getStringExtra("anchor_id"));
        assertEquals(room.anchor_sign, intent.getStringExtra("anchor_sign"));
        // Both count extras are passed as the string "0".
        assertEquals("0", intent.getStringExtra("online_num"));
        assertEquals("0", intent.getStringExtra("personNum"));
    }

    @Test
    public void roomNotLiveOrWithoutAddressIsRefused() {
        member("3", null);
        MainActivity main = lobby();
        // Category "02" is refused as not live and "03" as having no address. Neither tap starts
        // an activity, as the null check at the end confirms.
        clickCategory(main, "02");
        waitForToast("暂未开播");
        clickCategory(main, "03");
        waitForToast("还未填写书院地址");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void gatesOpenLoginShowExpiryOrRefuseGuests() {
        // No member is set up here, so both the grid and the banner send the user to login.
        MainActivity loggedOut = lobby();
        clickCategory(loggedOut, "01");
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
        clickBanner(loggedOut);
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
        // an empty record as read back from the preferences file, then one without its dates and level
        for (String stored : new String[] {new String(""), "{\"status\":\"1\",\"users\":{\"id\":\"1\",\"user_name\":\"x\"}}"}) {
            // The raw record is written straight to the preferences, and the fresh lobby on the
            // next line reads it.
            new SharedPreferencesUtil().setUserInfo(RuntimeEnvironment.getApplication(), stored);
            MainActivity stale = lobby();
            clickCategory(stale, "01");
            assertEquals(LoginActivity.class.getName(), shadowOf(stale).getNextStartedActivity().getComponent().getClassName());
            clickBanner(stale);
            assertEquals(LoginActivity.class.getName(), shadowOf(stale).getNextStartedActivity().getComponent().getClassName());
        }

        // This expiry time has already passed, so the tap shows the renewal dialog instead of
        // starting anything. Its confirm button opens RegisterOldActivity.
        member("2", "2020/01/01 10:00:00");
        MainActivity expired = lobby();
        clickCategory(expired, "01");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("亲！您的会员时间已到期，请到老会员注册页面重新注册登录。",
                ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_btn_confirm).performClick();
        assertEquals(RegisterOldActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());

        // A member created with "1" and an expiry of now is treated as a guest: the tap only shows
        // a toast.
        member("1", Backend.now());
        MainActivity guest = lobby();
        clickCategory(guest, "01");
        assertEquals("亲！您是游客，没有权限点击查看！", ShadowToast.getTextOfLatestToast());
        clickBanner(guest);
        // Two toasts were shown over the whole test, one from the guest's category tap and one
        // from the guest's banner tap. This shows that the earlier gates used no toasts, and no
        // activity was started.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(guest).getNextStartedActivity());
    }
}
