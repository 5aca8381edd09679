package io.dcloud.HBuilder.video.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import backend.Model.User;
import io.dcloud.HBuilder.video.ServerTest;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Helpers shared by this wallet, points and ranking tests. */
public abstract class WalletServerTest extends ServerTest {

    /** A logged-in user whose level (set here from test code) is in the stored login. */
    protected User member(String phone, String level) {
        User u = login(phone, "pw" + phone);
        synchronized (server) {
            u.user_level = level;
        }
        relogin(u);
        return u;
    }

    /** Re-stores the login as the app does, after a test changed the user in the server's state. */
    protected void relogin(User u) {
        Request request = new Request.Builder()
                .url("https://www.server.example/provider/users.ashx?action=user_login")
                .post(new FormBody.Builder().add("UserName", u.user_name).add("Password", u.password).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            new SharedPreferencesUtil().setUserInfo(RuntimeEnvironment.getApplication(), response.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls a backend action as the app's other screens do (e.g. the home tab's sign-in). */
    protected static String call(String action, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder()
                .url("https://www.server.example/provider/users.ashx?action=" + action).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type), type);
    }

    protected static <T extends Activity> T start(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String rowText(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list), id);
    }

    protected static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }
}
