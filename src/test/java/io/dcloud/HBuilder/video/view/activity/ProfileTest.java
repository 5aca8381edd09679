/*
 * Tests editing the profile and changing the avatar against the test server. Each test logs in,
 * may change the server-side User and store a fresh login body the way the app keeps it, then
 * drives UserInfoActivity or UserHeadActivity. Results are read both from the User object login
 * returned and from the stored login. Only the first test starts MainActivity; its controller is
 * kept in a field so the @After method can wait out late answers and then destroy it.
 */
package io.dcloud.HBuilder.video.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Model.User;
import io.dcloud.HBuilder.video.MainActivity;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.ServerTest;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Edit profile (UserInfoActivity) and change avatar (UserHeadActivity). */
public class ProfileTest extends ServerTest {
    /**
     * Set only by tests that start MainActivity; otherwise null, so closeMain skips the teardown.
     */
    private ActivityController<MainActivity> mainController;

    @After
    public void closeMain() {
        // Waits 300 ms of wall time so answers still in flight arrive before the activity is
        // destroyed.
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
    }

    /** Stores the login body for the user's current server state, as LoginActivity does. */
    static void storeLogin(User u) throws Exception {
        // Posts the user's name and password to the login action and saves the raw response body,
        // so the app starts from the server's current copy of the user, including fields changed
        // on the User just before.
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url("https://www.server.example/provider/users.ashx?action=user_login")
                .post(new FormBody.Builder().add("UserName", u.user_name).add("Password", u.password).build())
                .build()).execute().body().string();
        new SharedPreferencesUtil().setUserInfo(RuntimeEnvironment.getApplication(), body);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void toastOn(Activity a, int id, String toast) {
        // Reset first so the assertion sees a toast from this click, not one left over from an
        // earlier submit with the same text.
        ShadowToast.reset();
        click(a, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Collects the view and all its descendants depth-first, parent before children, so a dialog
     * can be searched for its pickers and buttons.
     */
    private static void views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void editProfileFromMineSavesTheFormAndStoresTheAnswer() throws Exception {
        // The nick name and address are set on the server copy and stored before MainActivity
        // starts, so the form opens already filled with them.
        User u = login("13700000001", "secret1");
        u.nick_name = "小王";
        u.address = "迎泽大街1号";
        storeLogin(u);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        click(main, R.id.ll_menu_me);
        click(main, R.id.mine_userinfo_rl);
        Intent intent = shadowOf(main).getNextStartedActivity();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        assertEquals("小王", text(info, R.id.user_nickname_edi));
        assertEquals("13700000001", text(info, R.id.user_tel_edi));
        assertEquals("迎泽大街1号", text(info, R.id.user_address_edi));
        // No area is stored yet, so the area field shows its prompt; the WeChat row is gone at
        // this user's level.
        assertEquals("请选择地区", text(info, R.id.user_city_edi));
        assertEquals(View.GONE, info.findViewById(R.id.up_user_wechat_rl).getVisibility());

        click(info, R.id.user_city_ll);
        List<View> picker = new ArrayList<>();
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), picker);
        List<NumberPicker> columns = new ArrayList<>();
        picker.stream().filter(v -> v instanceof NumberPicker).forEach(v -> columns.add((NumberPicker) v));
        // Only the first four province names are compared, so the column may hold more.
        assertArrayEquals(new String[] {"北京市", "山西省", "河北省", "上海市"},
                java.util.Arrays.copyOf(columns.get(0).getDisplayedValues(), 4));
        // Columns 0 and 1 stay on their first entries and column 2 moves to its second, giving the
        // label 北京市北京市西城区; the saved area is the same three names joined by commas.
        columns.get(2).setValue(1);
        picker.stream().filter(v -> v instanceof TextView && "确定".equals(((TextView) v).getText().toString()))
                .findFirst().get().performClick();
        assertEquals("北京市北京市西城区", text(info, R.id.user_city_edi));

        type(info, R.id.user_nickname_edi, "老王");
        click(info, R.id.user_sub);
        waitForToast("修改成功");
        // A successful save returns to MainActivity; the server copy and the stored login both
        // carry the new nick name and area, and the untouched address is kept.
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals("老王", u.nick_name);
        assertEquals("北京市,北京市,西城区", u.area);
        assertEquals("迎泽大街1号", u.address);
        String stored = new SharedPreferencesUtil().getUserInfo(info);
        assertTrue(stored, stored.contains("\"nick_name\":\"老王\"") && stored.contains("\"area\":\"北京市,北京市,西城区\""));
    }

    @Test
    public void editProfileChecksWhatTheGuestMustFill() {
        User u = login("13700000002", "secret1");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // A guest is refused in a fixed order: nick name, phone, street address, then area; each
        // following line fills the field the last toast named.
        toastOn(info, R.id.user_sub, "昵称不能为空");
        type(info, R.id.user_nickname_edi, "小王");
        type(info, R.id.user_tel_edi, "");
        toastOn(info, R.id.user_sub, "手机号不能为空");
        type(info, R.id.user_tel_edi, "13700000002");
        toastOn(info, R.id.user_sub, "详细地址不能为空");
        type(info, R.id.user_address_edi, "迎泽大街1号");
        toastOn(info, R.id.user_sub, "请选择地区");
        // Every submit was refused, so the server copy's nick name is still empty.
        assertEquals("", u.nick_name);
    }

    @Test
    public void editProfileChecksEveryFieldOfACustomerAndKeepsTheStoredArea() throws Exception {
        User u = login("13700000004", "secret1");
        // Level 2 makes the form show the WeChat row and the account code, and demands seven more
        // fields.
        u.user_level = "2";
        u.nick_name = "小李";
        u.area = "山西省,太原市,小店区";
        u.address = "长风街2号";
        storeLogin(u);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("山西省太原市小店区", text(info, R.id.user_city_edi));
        assertEquals(View.VISIBLE, info.findViewById(R.id.up_user_wechat_rl).getVisibility());
        assertEquals(u.user_code, text(info, R.id.user_zh_edi));
        int[] fields = {R.id.user_weichat_edi, R.id.user_qq_edi, R.id.user_email_edi, R.id.user_mb_edi,
                R.id.user_motto_edi, R.id.user_like_edi, R.id.user_harvest_edi};
        String[] toasts = {"微信不能为空", "QQ不能为空", "邮箱不能为空", "目标不能为空", "座右铭不能为空", "爱好不能为空", "收获不能为空"};
        // Each pass submits to get the next missing-field toast and then fills that field with v
        // plus its index, so after the loop WeChat holds v0 and harvest v6.
        for (int i = 0; i < fields.length; i++) {
            toastOn(info, R.id.user_sub, toasts[i]);
            type(info, fields[i], "v" + i);
        }
        click(info, R.id.user_sub);
        waitForToast("修改成功");
        assertEquals("v0", u.wechat);
        assertEquals("v6", u.user_harvest);
        // The area was never touched in the picker, so the stored three-part area is sent back
        // unchanged.
        assertEquals("山西省,太原市,小店区", u.area);

        // A stored area of two parts opens too, and is kept.
        u.area = "山西省,太原市";
        storeLogin(u);
        info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // A two-part area is joined into the label the same way as three parts.
        assertEquals("山西省太原市", text(info, R.id.user_city_edi));
        ShadowToast.reset();
        click(info, R.id.user_sub);
        waitForToast("修改成功");
        assertEquals("山西省,太原市", u.area);
    }

    @Test
    public void changeAvatarUploadsThePickedImageAndMyInfoShowsIt() throws Exception {
        User u = login("13700000003", "secret1");
        ActivityController<LoginInfoActivity> infoController = Robolectric.buildActivity(LoginInfoActivity.class).setup();
        LoginInfoActivity info = infoController.get();
        // The phone shows masked, its middle four digits replaced by asterisks, once the user info
        // has loaded.
        waitUntil(() -> text(info, R.id.login_tel).equals("137****0003"));
        click(info, R.id.login_head_rl);
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(UserHeadActivity.class.getName(), intent.getComponent().getClassName());
        UserHeadActivity head = Robolectric.buildActivity(UserHeadActivity.class, intent).setup().get();

        click(head, R.id.user_headBut);
        // Choosing an avatar starts a GET_CONTENT pick for a result; the test answers it with a
        // file Uri to a small file in the cache.
        Intent pick = shadowOf(head).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(head.getCacheDir(), "me.png");
        byte[] bytes = "a picked image".getBytes();
        Files.write(image.toPath(), bytes);
        shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitForToast("头像上传成功");
        assertTrue(head.isFinishing());
        // The upload stores exactly the picked bytes under a path starting /upload/avatar/ and
        // ending .png, and that path becomes the user's avatar.
        assertTrue(u.avatar, u.avatar.startsWith("/upload/avatar/") && u.avatar.endsWith(".png"));
        assertArrayEquals(bytes, server.uploads.get(u.avatar));

        // Pausing and resuming the info screen makes it load again, after which the avatar view's
        // Glide request points at the server host plus the new path.
        infoController.pause().resume();
        View avatar = info.findViewById(R.id.login_headImg);
        waitUntil(() -> ("https://www.server.example" + u.avatar).equals(glideModel(avatar)));
        assertTrue(new SharedPreferencesUtil().getUserInfo(info).contains(u.avatar));
    }

    /** The URL Glide was last asked to load into the view (its request is the view's tag). */
    private static Object glideModel(View view) {
        try {
            Object request = view.getTag();
            if (request == null) {
                return null;
            }
            // Reads the request's private model field by reflection; null is returned while no
            // request is tagged, so the caller's wait keeps polling, and a missing field fails as
            // an AssertionError.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
