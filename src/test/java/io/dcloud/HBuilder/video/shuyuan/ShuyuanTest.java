package io.dcloud.HBuilder.video.shuyuan;

import org.robolectric.RuntimeEnvironment;

import backend.Model.User;
import io.dcloud.HBuilder.video.ServerTest;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The 书院 tests' one helper: a logged-in user whose level and reg_time the test set on the server. */
abstract class ShuyuanTest extends ServerTest {
    static final String PHONE = "13800138000";

    /** Makes the user (once), sets its level (and reg_time if given) in the server's state, then stores its login. */
    User member(String level, String regTime) {
        User u = server.userByName(PHONE) != null ? server.userByName(PHONE) : login(PHONE, "123456");
        u.user_level = level;
        if (regTime != null) {
            u.reg_time = regTime;
        }
        Request request = new Request.Builder()
                .url("https://www.server.example/provider/users.ashx?action=user_login")
                .post(new FormBody.Builder().add("UserName", PHONE).add("Password", "123456").build())
                .build();
        try {
            String body = new OkHttpClient().newCall(request).execute().body().string();
            new SharedPreferencesUtil().setUserInfo(RuntimeEnvironment.getApplication(), body);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return u;
    }
}
