/*
 * Tests MainActivity's four bottom tabs and the rows of the 我的 tab, which let a user through,
 * refuse them or redirect them by login state, level and membership age. Each test logs in on the
 * test server, may change the server-side User and store a fresh login body, then starts
 * MainActivity through openMine and clicks its views. Fragment visibility is read from the support
 * fragment manager, and started screens from the shadow activity's queue of started intents. The
 * controller field ties the running MainActivity to close, which can also be called mid-test
 * before starting again.
 */
package io.dcloud.HBuilder.video.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import backend.Backend;
import backend.Model.StoreApp;
import backend.Model.User;
import io.dcloud.HBuilder.video.MainActivity;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.ServerTest;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.view.activity.LoginActivity;
import io.dcloud.HBuilder.video.view.activity.MoreSetActivity;
import io.dcloud.HBuilder.video.view.activity.OpenShopActivity;
import io.dcloud.HBuilder.video.view.activity.RegisterOldActivity;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** MainActivity's tabs and the 我的 tab's gates (MyFragment). */
public class MyTabTest extends ServerTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Lets answers still on their way (MyFragment asks on create and on resume) arrive, then closes. */
    @After
    public void close() {
        // Waits 300 ms of wall time before teardown; the controller is then cleared, so calling
        // close mid-test and again afterwards destroys the activity only once.
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** Starts MainActivity and opens 我的; with a stored login, waits for get_user_info's answer. */
    private void openMine() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        openMine(main);
    }

    /**
     * The visible MyFragment, or null while another tab is showing.
     */
    private MyFragment mine() {
        return (MyFragment) visible(MyFragment.class);
    }

    /**
     * Returns the first fragment of that type that is not hidden, or null when there is none.
     */
    private Fragment visible(Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private Intent clickRow(int id) {
        main.findViewById(id).performClick();
        // The returned intent is null when the row only showed a toast or a dialog.
        waitUntil(() -> true);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Stores the login body for the user's current server state, as LoginActivity does. */
    private void storeLogin(User u) throws Exception {
        // Posts the user's name and password to the login action and saves the raw body, so
        // MainActivity starts from the server's current copy of the user.
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url("https://www.server.example/provider/users.ashx?action=user_login")
                .post(new FormBody.Builder().add("UserName", u.user_name).add("Password", u.password).build())
                .build()).execute().body().string();
        new SharedPreferencesUtil().setUserInfo(RuntimeEnvironment.getApplication(), body);
    }

    @Test
    public void tabsSwitchFragmentsMyAgoraJumpsToAgoraAndBackAsksAgain() {
        login("13800000001", "123456");
        openMine();
        int selected = main.getResources().getColor(R.color.home_main);
        int[][] tabs = {{R.id.ll_menu_hot, R.id.tv_menu_hot}, {R.id.ll_menu_talk, R.id.tv_menu_talk},
                {R.id.ll_menu_home, R.id.tv_menu_home}, {R.id.ll_menu_me, R.id.tv_menu_me}};
        Class<?>[] shown = {AgoraFragment.class, HomeShopFragment.class, HomeFragment.class, MyFragment.class};
        // For tab i only shown[i] may be visible and only its label may take the selected colour;
        // the label check compares array references, so exactly one row of tabs matches.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i][0]).performClick();
            waitUntil(() -> true);
            for (Class<?> tab : shown) {
                assertEquals(tab == shown[i], visible(tab) != null);
            }
            for (int[] tab : tabs) {
                TextView label = main.findViewById(tab[1]);
                assertEquals(tab == tabs[i], label.getCurrentTextColor() == selected);
            }
        }

        // The agora row on 我的 switches to the AgoraFragment tab, hides 我的 and moves the highlight
        // to the hot tab's label.
        main.findViewById(R.id.mine_agora_rl).performClick();
        waitUntil(() -> visible(AgoraFragment.class) != null);
        assertTrue(mine() == null);
        assertEquals(selected, ((TextView) main.findViewById(R.id.tv_menu_hot)).getCurrentTextColor());
        assertFalse(((TextView) main.findViewById(R.id.tv_menu_me)).getCurrentTextColor() == selected);

        // The first back press is handled and only shows the press-again toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerOnMyShopGetsTheApplicationFormThenWaitsForReview() throws Exception {
        User u = login("13800000002", "123456");
        // Level 2 shows as 客官 on 我的.
        u.user_level = "2";
        storeLogin(u);
        openMine();
        assertEquals("客官", ((TextView) main.findViewById(R.id.my_status)).getText().toString());

        // With no store application on the server, the shop row opens OpenShopActivity; the start
        // is polled for rather than read at once.
        main.findViewById(R.id.mine_dianpu_rl).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(OpenShopActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once an application exists under the user's id, the same row shows the under-review
        // toast, starts nothing and leaves the level at 2.
        StoreApp app = new StoreApp();
        app.user_id = u.id;
        server.storeApps.put(u.id, app);
        main.findViewById(R.id.mine_dianpu_rl).performClick();
        waitForToast("正在审核中请耐心等待！");
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals("2", server.user(u.id).user_level);
    }

    @Test
    public void anAnswerArrivingAfterMainActivityIsGoneIsDropped() {
        login("13800000004", "123456");
        // The monitor is released only after create, click and destroy, so the held answer comes
        // after the activity is gone; the check afterwards shows the stored login still holds this
        // user.
        synchronized (server) {
            // The server holds get_user_info's answer while the activity goes away.
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            controller.get().findViewById(R.id.ll_menu_me).performClick();
            controller.pause().stop().destroy();
            controller = null;
        }
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(new SharedPreferencesUtil().getUserInfo(RuntimeEnvironment.getApplication()).contains("13800000004"));
    }

    @Test
    public void loggedOutEveryRowButSettingsOpensLogin() {
        // Without a login, 我的 shows 登录 and every listed row opens LoginActivity; only the settings
        // row opens its own screen.
        openMine();
        assertEquals("登录", ((TextView) main.findViewById(R.id.my_name)).getText().toString());
        int[] rows = {R.id.my_login, R.id.mine_userinfo_rl, R.id.mine_wallet_rl, R.id.mine_ranking_rl,
                R.id.mine_answer_rl, R.id.mine_agora_rl, R.id.mine_feedback_rl, R.id.mine_uppw_rl,
                R.id.mine_dianpu_rl, R.id.mine_more_old, R.id.mine_shop_order, R.id.mine_shop_collection,
                R.id.mine_shop_car, R.id.mine_shop_address, R.id.mine_customer_shop};
        for (int row : rows) {
            assertEquals(LoginActivity.class.getName(), clickRow(row).getComponent().getClassName());
        }
        assertEquals(MoreSetActivity.class.getName(), clickRow(R.id.mine_more_rl).getComponent().getClassName());
    }

    @Test
    public void guestIsRefusedAndAnExpiredMemberIsSentToOldMemberRegistration() throws Exception {
        User u = login("13800000003", "123456");
        openMine();
        assertEquals("138****0003", ((TextView) main.findViewById(R.id.my_name)).getText().toString());
        assertEquals("游客", ((TextView) main.findViewById(R.id.my_status)).getText().toString());
        // A guest gets the no-permission toast and no started screen from each of these three
        // rows.
        for (int row : new int[] {R.id.mine_ranking_rl, R.id.mine_wallet_rl, R.id.mine_dianpu_rl}) {
            ShadowToast.reset();
            assertEquals(null, clickRow(row));
            assertEquals("亲！您是游客，没有权限点击查看！", ShadowToast.getTextOfLatestToast());
        }
        // Tears down the guest's MainActivity so the next openMine starts a fresh one that reads
        // the newly stored login.
        close();

        u.user_level = "2";
        // A registration 400 days back at level 2 counts as expired: the ranking row shows a
        // dialog instead of starting anything, and its confirm button opens old-member
        // registration.
        u.reg_time = LocalDateTime.now().minusDays(400).format(Backend.TIME);
        storeLogin(u);
        openMine();
        assertEquals(null, clickRow(R.id.mine_ranking_rl));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("亲！您的会员时间已到期，请到老会员注册页面重新注册登录。",
                ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_btn_confirm).performClick();
        assertEquals(RegisterOldActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
