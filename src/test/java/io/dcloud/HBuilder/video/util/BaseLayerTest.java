/*
 * Checks two base behaviours against the test server. OkHttpUtils' doPost must send form
 * parameters to the SMS action and deliver the server's answer on the main looper.
 * SharedPreferencesUtil must read the stored login from the preferences file named after the
 * package, and answer with the same "" literal both before anything is stored and after that file
 * is cleared. The two tests share nothing but the server that ServerTest provides.
 */
package io.dcloud.HBuilder.video.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.HBuilder.video.ServerTest;

/** The rules every job rests on: the own HTTP client and the stored login. */
public class BaseLayerTest extends ServerTest {

    @Test
    public void ownClientReachesTheBackendThroughTheProxyAndAnswersOnTheMainThread() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800000001");
        params.put("sms_type", "1");
        // A null-valued parameter rides along. The test only passes if doPost still completes the
        // request and the server records the SMS.
        params.put("unused", null);
        // One-element arrays let the anonymous callback write results back, since it can only
        // capture effectively final locals.
        final String[] body = new String[1];
        final boolean[] onMain = new boolean[1];
        OkHttpUtils.getInstance(RuntimeEnvironment.getApplication()).doPost(
                "https://www.server.example/provider/platform.ashx?action=send_sms", null, params,
                new OkHttpUtils.NetCallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // Setting body on failure too ends the wait. The JSON parse below then
                        // throws, because "failure …" is not JSON.
                        body[0] = "failure " + msg;
                    }

                    @Override
                    public void onSuccess(int code, String result) {
                        // Recorded before body is set, so by the time waitUntil sees a body,
                        // onMain already holds its answer.
                        onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                        body[0] = result;
                    }

                    @Override
                    public void loadImage(Bitmap bitmap) {
                    }
                });
        waitUntil(() -> body[0] != null);
        assertTrue(onMain[0]);
        // The code in the response must equal the one the server recorded for the first SMS.
        String code = new JSONObject(body[0]).optString("code");
        assertEquals(server.sms.get(0).code, code);
        assertEquals("13800000001", server.sms.get(0).mobile);
    }

    @Test
    public void storedLoginIsTheEmptyLiteralUntilSetAndAfterLogout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil prefs = new SharedPreferencesUtil();
        // assertSame checks identity: the getter must hand back the very "" literal, not merely an
        // equal string.
        assertSame("", prefs.getUserInfo(context));
        prefs.setUserInfo(context, "{\"status\":\"1\"}");
        // Reading the raw file shows the value sits under key "userInfo" in the file named after
        // the package.
        assertEquals("{\"status\":\"1\"}",
                context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("userInfo", null));
        // Logout clears the file named after the package, as LoginInfoActivity does.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().clear().commit();
        // After the clear, the getter falls back to the same literal again.
        assertSame("", prefs.getUserInfo(context));
    }
}
