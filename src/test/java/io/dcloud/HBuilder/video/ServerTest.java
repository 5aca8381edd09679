package io.dcloud.HBuilder.video;


import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Model.User;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.view.fragment.MyFragment;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Runs each test against a fresh backend replacement, reached through the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected Backend server;

    /** The app's requests all go over HTTPS: plain HTTP is left with no proxy, so it reaches no server. */
    @Before
    public void startServer() {
        server = Backend.start();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Stops the server, then lets the answers still on their way reach this test's screens, not the next test's. */
    @After
    public void stopServer() {
        server.stop();
        long end = System.currentTimeMillis() + 150;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stops the server but keeps a proxy setting: the app's requests then fail to connect. */
    protected void offline() {
        int port = server.port();
        server.stop();
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
    }

    /** Runs the main looper until the condition holds, e.g. until the server's answer is shown. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Opens 我的 and, when logged in, waits for its get_user_info answer: only that sets the reg_time its rows check. */
    protected static void openMine(MainActivity main) {
        main.findViewById(R.id.ll_menu_me).performClick();
        boolean loggedIn = !new SharedPreferencesUtil().getUserInfo(RuntimeEnvironment.getApplication()).isEmpty();
        waitUntil(() -> main.findViewById(R.id.my_name) != null && (!loggedIn || regTime(main) != null));
    }

    private static Object regTime(MainActivity main) {
        try {
            Field regTime = MyFragment.class.getDeclaredField("reg_time");
            regTime.setAccessible(true);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyFragment && regTime.get(f) != null) {
                    return regTime.get(f);
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Registers a user on the server and logs in as the app does, storing the login body. */
    protected User login(String phone, String password) {
        User user = server.addUser(phone, password);
        Request request = new Request.Builder()
                .url("https://www.server.example/provider/users.ashx?action=user_login")
                .post(new FormBody.Builder().add("UserName", phone).add("Password", password).build())
                .build();
        try {
            String body = new OkHttpClient().newCall(request).execute().body().string();
            SharedPreferencesUtil prefs = new SharedPreferencesUtil();
            prefs.setUserInfo(RuntimeEnvironment.getApplication(), body);
            prefs.setUserpwd(RuntimeEnvironment.getApplication(), password);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return user;
    }
}
