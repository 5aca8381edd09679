/*
 * Drives the account screens end to end against the test server. Each test builds activities with
 * Robolectric, types into fields and clicks, then checks toasts, the next started activity, the
 * stored login and the server's user records. Client-side checks are expected at once through
 * toastOn, while server answers are awaited with waitForToast or waitUntil. SMS codes are read
 * from the server's sms list once the code button has set the activity's codeYzm. A MainActivity
 * built by mine() is kept in mainController, so closeMain can let late answers land and then tear
 * it down.
 */
package io.dcloud.HBuilder.video.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;

import backend.Backend;
import backend.Model.Sms;
import backend.Model.User;
import io.dcloud.HBuilder.video.MainActivity;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.ServerTest;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;

/** Log in, register, old-member registration, forgotten password, my info and logout, password change. */
public class AccountsTest extends ServerTest {
    /**
     * Set only by mine(). Tests that never open MainActivity leave it null, and closeMain then
     * skips the teardown.
     */
    private ActivityController<MainActivity> mainController;

    @After
    public void closeMain() {
        if (mainController != null) {
            // Waiting first lets answers still in flight reach a live activity instead of a
            // destroyed one.
            settle();
            mainController.pause().stop().destroy();
        }
    }

    /** MainActivity with 我的 open, as the user reaches it. */
    private MainActivity mine() {
        // setup() runs create, start and resume, so the screen behaves as if the user had opened
        // it.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.findViewById(R.id.ll_menu_me).performClick();
        // The 我的 views may not exist right after the click, so the helper waits until my_name can
        // be found.
        waitUntil(() -> main.findViewById(R.id.my_name) != null);
        return main;
    }

    /** Lets answers still on their way (screens ask twice: on create and on resume) arrive. */
    private static void settle() {
        // The condition turns true purely by time, so waitUntil serves here as a pause of about
        // 300 ms.
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Opens the screen the click starts, with the intent it was started with. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        // getNextStartedActivity removes the intent from the queue it reads, so a later started()
        // call sees only activities started after this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes its extras on, for example forTel for
        // ForNextActivity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the test makes its
        // assertions.
        ShadowLooper.idleMainLooper();
    }

    /** Clicks and expects the toast at once (a client check). */
    private static void toastOn(Activity a, int id, String toast) {
        // Resetting first means an earlier toast cannot satisfy the check. If no toast was shown,
        // the latest text is null and the assert fails.
        ShadowToast.reset();
        click(a, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started. Tests use that to prove that a rejected submit
        // stayed on its screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    private Sms lastSms() {
        // Taken as the newest SMS, i.e. the code just requested by the screen under test.
        return server.sms.get(server.sms.size() - 1);
    }

    private static String stored() {
        return new SharedPreferencesUtil().getUserInfo(RuntimeEnvironment.getApplication());
    }

    private static boolean recent(String time) {
        // True when the time lies within two minutes of now, in either direction. Example: a
        // reg_time set just now gives 0 minutes, so true; one set 800 days back gives a large
        // count, so false.
        return Duration.between(LocalDateTime.parse(time, Backend.TIME), LocalDateTime.now()).abs().toMinutes() < 2;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void logInWithSmsCodeAndPasswordThenMineShowsMaskedPhoneAndGuest() {
        User u = server.addUser("13900000001", "secret1");
        MainActivity main = mine();
        LoginActivity login = open(main, R.id.my_login, LoginActivity.class);
        type(login, R.id.login_name_edi, "13900000001");
        click(login, R.id.login_code_but);
        waitUntil(() -> login.codeYzm != null);
        // The tests pin each flow's sms_type: "3" for login, "1" for register and old-member
        // registration, "2" for the forgotten password.
        assertEquals("3", lastSms().sms_type);
        type(login, R.id.login_code, lastSms().code);
        type(login, R.id.login_pass_edi, "secret1");
        click(login, R.id.login_sub);
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        // The stored login must be the JSON for this server user, identified by its id.
        assertTrue(stored().contains("\"id\":\"" + u.id + "\""));

        // Pausing and resuming makes 我的 show the new login. The phone keeps its first three and
        // last four digits: 13900000001 becomes 139****0001.
        mainController.pause().resume();
        assertEquals("139****0001", text(main, R.id.my_name));
        assertEquals("游客", text(main, R.id.my_status));
    }

    @Test
    public void logInChecksPhoneCodeAndPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        toastOn(login, R.id.login_code_but, "手机号不能为空");
        toastOn(login, R.id.login_sub, "手机号不能为空");
        // A ten-digit number fails the format check on both buttons without any request being
        // sent.
        type(login, R.id.login_name_edi, "1390000000");
        toastOn(login, R.id.login_code_but, "手机号不合法");
        toastOn(login, R.id.login_sub, "手机号不合法");
        type(login, R.id.login_name_edi, "13900000009");
        click(login, R.id.login_code_but);
        // An unregistered number passes the client checks, and only the server's answer rejects
        // it, hence waitForToast.
        waitForToast("该手机号未注册");

        server.addUser("13900000002", "secret2");
        type(login, R.id.login_name_edi, "13900000002");
        click(login, R.id.login_code_but);
        waitUntil(() -> login.codeYzm != null);
        toastOn(login, R.id.login_sub, "验证码不能为空");
        // Appending a digit makes the code wrong. That is caught synchronously against the
        // received codeYzm.
        type(login, R.id.login_code, lastSms().code + "0");
        toastOn(login, R.id.login_sub, "验证码不正确");
        type(login, R.id.login_code, lastSms().code);
        toastOn(login, R.id.login_sub, "密码不能为空");
        type(login, R.id.login_pass_edi, "secret9");
        click(login, R.id.login_sub);
        waitForToast("密码错误");
        // A wrong password keeps the screen open and stores no login.
        assertFalse(login.isFinishing());
        assertEquals("", stored());
    }

    @Test
    public void registerAsGuestLogsInAutomatically() {
        User referrer = server.addUser("13900000010", "secret0");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity reg = open(login, R.id.login_register, RegisterActivity.class);
        type(reg, R.id.register_name, "13900000011");
        click(reg, R.id.register_code_but);
        waitUntil(() -> reg.codeYzm != null);
        assertEquals("1", lastSms().sms_type);
        type(reg, R.id.register_psw, "abc123");
        type(reg, R.id.register_sure_psw, "abc123");
        type(reg, R.id.register_code, lastSms().code);
        // The referrer's user_code goes into the referral field, and the agreement box is ticked
        // next.
        type(reg, R.id.register_zh, referrer.user_code);
        click(reg, R.id.register_check);
        click(reg, R.id.register_sub);
        waitForToast("登录成功");
        assertEquals(MainActivity.class.getName(), started(reg));

        User u = server.userByName("13900000011");
        // The new account starts at level "1" with a fresh reg_time, its own user_code distinct
        // from the referrer's, and recomm_code set to the referrer's code.
        assertEquals("1", u.user_level);
        assertTrue(recent(u.reg_time));
        assertTrue(u.user_code.length() >= 2);
        assertNotEquals(referrer.user_code, u.user_code);
        assertEquals(referrer.user_code, u.recomm_code);
        assertEquals("abc123", u.password);
        assertTrue(stored().contains("\"id\":\"" + u.id + "\""));
    }

    @Test
    public void registerChecksInTheirOrder() {
        server.addUser("13900000012", "secret2");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each step fills one more field, so each toast proves its check comes before every check
        // that follows.
        toastOn(reg, R.id.register_code_but, "手机号不能为空");
        type(reg, R.id.register_name, "23900000012");
        toastOn(reg, R.id.register_code_but, "手机号格式不正确");
        type(reg, R.id.register_name, "13900000012");
        click(reg, R.id.register_code_but);
        waitUntil(() -> reg.codeYzm != null);

        // Emptying the phone after the code was sent shows that submit checks the phone again.
        type(reg, R.id.register_name, "");
        toastOn(reg, R.id.register_sub, "手机号不能为空");
        type(reg, R.id.register_name, "13900000012");
        toastOn(reg, R.id.register_sub, "密码不能为空");
        type(reg, R.id.register_psw, "abc12");
        toastOn(reg, R.id.register_sub, "密码长度不能小于6");
        type(reg, R.id.register_psw, "abc123");
        toastOn(reg, R.id.register_sub, "确认密码不能为空");
        type(reg, R.id.register_sure_psw, "abc124");
        toastOn(reg, R.id.register_sub, "俩次密码不一致");
        type(reg, R.id.register_sure_psw, "abc123");
        toastOn(reg, R.id.register_sub, "验证码不能为空");
        type(reg, R.id.register_code, lastSms().code + "0");
        toastOn(reg, R.id.register_sub, "验证码不正确");
        type(reg, R.id.register_code, lastSms().code);
        toastOn(reg, R.id.register_sub, "推广账号不能为空");
        // A code that matches no user passes the client checks here. The server then refuses the
        // already-registered number.
        type(reg, R.id.register_zh, "12345678");
        toastOn(reg, R.id.register_sub, "请先阅读并同意协议!");
        click(reg, R.id.register_check);
        click(reg, R.id.register_sub);
        waitForToast("该手机号已注册");
        // No second account was created for the number, and the screen did not move on.
        assertEquals(1, server.users.stream().filter(x -> x.user_name.equals("13900000012")).count());
        assertEquals(null, started(reg));
    }

    @Test
    public void oldMemberRegistrationClearsTheLoginAndLeadsToTheCustomerShop() {
        // u is the server's own record, so the asserts at the end read the changes the server
        // made.
        User u = login("13900000020", "old123");
        // A registration time 800 days back, written in the server's TIME format.
        u.reg_time = LocalDateTime.now().minusDays(800).format(Backend.TIME);
        // Gives the server a user whose code is the js-prefixed one that the form enters below.
        server.addUser("13900000021", "secret1").user_code = "js000001";
        RegisterOldActivity old = open(mine(), R.id.mine_more_old, RegisterOldActivity.class);
        type(old, R.id.register_old_name, "13900000020");
        click(old, R.id.register_code_old_but);
        waitUntil(() -> old.codeYzm != null);
        assertEquals("1", lastSms().sms_type);
        type(old, R.id.register_old_psw, "new456");
        type(old, R.id.register_sure_old_psw, "new456");
        type(old, R.id.register_old_code, lastSms().code);
        type(old, R.id.register_old_zh, "js000001");
        click(old, R.id.register_old_check);
        click(old, R.id.register_old_sub);
        // The dialog only appears after the server answers, so the test waits for it.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString().startsWith("您已注册成为游客"));
        // The login is already cleared while the dialog is still showing, before any button is
        // pressed.
        assertEquals("", stored());
        dialog.findViewById(R.id.dialog_btn_confirm).performClick();
        // Confirming starts CustomerShopActivity and finishes the registration screen.
        assertEquals(CustomerShopActivity.class.getName(), started(old));
        assertTrue(old.isFinishing());

        // The existing account is reset to level "1" with a new reg_time, password and referrer.
        assertEquals("1", u.user_level);
        assertTrue(recent(u.reg_time));
        assertEquals("new456", u.password);
        assertEquals("js000001", u.recomm_code);
    }

    @Test
    public void oldMemberRegistrationNeedsAJsCodeAndTheAgreement() {
        User u = login("13900000022", "old123");
        RegisterOldActivity old = Robolectric.buildActivity(RegisterOldActivity.class).setup().get();
        type(old, R.id.register_old_name, "13900000022");
        click(old, R.id.register_code_old_but);
        waitUntil(() -> old.codeYzm != null);
        type(old, R.id.register_old_psw, "new456");
        type(old, R.id.register_sure_old_psw, "new456");
        type(old, R.id.register_old_code, lastSms().code + "0");
        type(old, R.id.register_old_zh, "js000001");
        // Order here: the code check runs before the agreement check, which runs before the
        // referral-code check.
        toastOn(old, R.id.register_old_sub, "验证码不正确");
        type(old, R.id.register_old_code, lastSms().code);
        toastOn(old, R.id.register_old_sub, "请先阅读并同意协议!");
        click(old, R.id.register_old_check);
        type(old, R.id.register_old_zh, "12345678");
        // 12345678 is turned away on the client, with no server call. The password and the stored
        // login stay as they were.
        toastOn(old, R.id.register_old_sub, "亲，请填写有效的推荐码");
        assertEquals("old123", u.password);
        assertTrue(stored().contains(u.id));
    }

    @Test
    public void forgottenPasswordIsReplacedAndOnlyTheNewOneLogsIn() {
        User u = server.addUser("13900000030", "old123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ForgetPsdActivity forget = open(login, R.id.login_forget, ForgetPsdActivity.class);
        type(forget, R.id.forget_name_edi, "13900000030");
        click(forget, R.id.forget_code_but);
        waitUntil(() -> forget.codeYzm != null);
        assertEquals("2", lastSms().sms_type);
        type(forget, R.id.forget_code, lastSms().code);
        // The next step receives the phone as the forTel extra.
        ForNextActivity next = open(forget, R.id.forget_sub, ForNextActivity.class);
        assertEquals("13900000030", next.getIntent().getStringExtra("forTel"));
        type(next, R.id.forget_psw_eid, "new789");
        type(next, R.id.forget_surepsw_eid, "new789");
        click(next, R.id.forget_next_sub);
        waitForToast("密码设置成功");
        assertEquals(MainActivity.class.getName(), started(next));
        assertEquals("new789", u.password);

        // The same LoginActivity instance, still open from the start of the test, is used to show
        // that the old password now fails.
        type(login, R.id.login_name_edi, "13900000030");
        click(login, R.id.login_code_but);
        waitUntil(() -> login.codeYzm != null);
        type(login, R.id.login_code, lastSms().code);
        type(login, R.id.login_pass_edi, "old123");
        click(login, R.id.login_sub);
        waitForToast("密码错误");
        type(login, R.id.login_pass_edi, "new789");
        click(login, R.id.login_sub);
        waitForToast("登录成功");
        assertTrue(stored().contains(u.id));
    }

    @Test
    public void forgottenPasswordChecksPhoneCodeAndNewPassword() {
        ForgetPsdActivity forget = Robolectric.buildActivity(ForgetPsdActivity.class).setup().get();
        toastOn(forget, R.id.forget_code_but, "手机号不能为空");
        type(forget, R.id.forget_name_edi, "23900000031");
        toastOn(forget, R.id.forget_code_but, "手机号格式不正确");
        type(forget, R.id.forget_name_edi, "13900000031");
        click(forget, R.id.forget_code_but);
        waitForToast("该手机号未注册");
        server.addUser("13900000031", "old123");
        click(forget, R.id.forget_code_but);
        waitUntil(() -> forget.codeYzm != null);
        type(forget, R.id.forget_code, lastSms().code + "0");
        // A wrong code keeps the flow on this screen.
        toastOn(forget, R.id.forget_sub, "验证码不正确");
        assertEquals(null, started(forget));

        // Starts the second step directly, with the extra it expects.
        Intent intent = new Intent(forget, ForNextActivity.class).putExtra("forTel", "13900000031");
        ForNextActivity next = Robolectric.buildActivity(ForNextActivity.class, intent).setup().get();
        toastOn(next, R.id.forget_next_sub, "密码不能为空");
        type(next, R.id.forget_psw_eid, "new789");
        // An empty confirmation gets the same message as an empty password.
        toastOn(next, R.id.forget_next_sub, "密码不能为空");
        type(next, R.id.forget_surepsw_eid, "new788");
        toastOn(next, R.id.forget_next_sub, "俩次密码输入不一致");
        // None of the rejected attempts changed the server's password.
        assertEquals("old123", server.userByName("13900000031").password);
    }

    @Test
    public void myInfoShowsTheAccountAndLogoutClearsIt() throws Exception {
        User u = login("13900000040", "secret1");
        u.real_name = "王明";
        u.user_level = "2";
        ProfileTest.storeLogin(u);
        MainActivity main = mine();
        LoginInfoActivity info = open(main, R.id.my_login, LoginInfoActivity.class);
        // The masked phone only appears once the server's answer has filled the screen.
        waitUntil(() -> text(info, R.id.login_tel).equals("139****0040"));
        assertEquals("王明", text(info, R.id.login_name));
        assertEquals(View.VISIBLE, info.findViewById(R.id.login_name_rl).getVisibility());
        assertEquals(u.user_code, text(info, R.id.login_hz));

        // Letting both load answers arrive first keeps them from landing after the logout.
        settle();
        click(info, R.id.login_exit);
        // The logout dialog is a support-library AlertDialog, so it is found through ShadowDialog
        // rather than ShadowAlertDialog.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm button posted.
        ShadowLooper.idleMainLooper();
        assertEquals("", stored());
        assertEquals(MainActivity.class.getName(), started(info));
        mainController.pause().resume();
        // After logout, 我的 shows 登录, and my_login leads to LoginActivity instead of the info
        // screen.
        assertEquals("登录", text(main, R.id.my_name));
        click(main, R.id.my_login);
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void myInfoSaysLoadFailedForAnAccountTheServerDoesNotKnow() {
        User u = login("13900000041", "secret1");
        // The login stays stored while the server no longer knows the account.
        server.users.remove(u);
        LoginInfoActivity info = Robolectric.buildActivity(LoginInfoActivity.class).setup().get();
        waitForToast("加载失败");
        // The phone field stays empty when the load fails.
        assertEquals("", text(info, R.id.login_tel));
    }

    @Test
    public void myInfoClosesItsLoadingDialogWhenTheServerCannotBeReached() {
        login("13900000042", "secret1");
        offline();
        LoginInfoActivity info = Robolectric.buildActivity(LoginInfoActivity.class).setup().get();
        waitForToast("服务器出问题了");
        // When the server cannot be reached, the failure path must close customDialog as well as
        // show the toast.
        assertFalse(info.customDialog.isShowing());
    }

    @Test
    public void changePasswordThenTheNewOneIsKept() {
        User u = login("13900000050", "old123");
        UpdataActivity up = open(mine(), R.id.mine_uppw_rl, UpdataActivity.class);
        type(up, R.id.updata_old, "old123");
        type(up, R.id.updata_new, "new456");
        type(up, R.id.updata_sure, "new456");
        click(up, R.id.updata_sub);
        waitForToast("密码修改成功");
        assertEquals(MainActivity.class.getName(), started(up));
        assertEquals("new456", u.password);

        // The exchange runs with the changed login still stored. Exchanging 150 of 180 points
        // leaves 180 − 150 = 30, and the expected toast pairs 150 points with 1.50.
        server.addPoints(u, "2", 180, "1101");
        WalletJActivity dh = Robolectric.buildActivity(WalletJActivity.class).setup().get();
        type(dh, R.id.wallet_intagtal_dh_score, "150");
        click(dh, R.id.wallet_intagtal_dh_sub);
        waitForToast("兑换成功，150积分兑换1.50元");
        assertEquals(30, server.user(u.id).point);
    }

    @Test
    public void changePasswordChecksTheFormAndTheOldPassword() {
        User u = login("13900000051", "old123");
        UpdataActivity up = Robolectric.buildActivity(UpdataActivity.class).setup().get();
        toastOn(up, R.id.updata_sub, "原密码不能为空");
        // A wrong old password passes every client check and is only refused by the server at the
        // end.
        type(up, R.id.updata_old, "old124");
        toastOn(up, R.id.updata_sub, "新密码不能为空");
        type(up, R.id.updata_new, "new45");
        toastOn(up, R.id.updata_sub, "密码长度不能小于6");
        type(up, R.id.updata_new, "new456");
        toastOn(up, R.id.updata_sub, "确认密码不能为空");
        type(up, R.id.updata_sure, "new457");
        toastOn(up, R.id.updata_sub, "两次密码不一致");
        type(up, R.id.updata_sure, "new456");
        click(up, R.id.updata_sub);
        waitForToast("原密码错误");
        // A refused change leaves the screen open and the server's password as it was.
        assertEquals(null, started(up));
        assertEquals("old123", u.password);
    }
}
