/*
 * Builds GET or POST requests from optional header and parameter maps and sends them on one shared
 * OkHttpClient. getInstance lazily creates the single instance. doGet and doPost each build a
 * Request and copy the headers through addHeaders. execute then enqueues the call and posts the
 * outcome to the NetCallback on the main looper. Map entries with a null key or value are skipped.
 */
package io.dcloud.HBuilder.video.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's own HTTP helper over OkHttp: GET sends the parameters in the query, POST as a form
 * body. The callbacks run on the main thread.
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;
    private final OkHttpClient client;

    private OkHttpUtils(Context context) {
        client = new OkHttpClient();
    }

    /**
     * Double-checked creation takes the lock only while no instance exists; later calls ignore
     * their context.
     */
    public static OkHttpUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(context);
                }
            }
        }
        return instance;
    }

    public void doGet(String url, Map<String, String> headers, Map<String, String> params, NetCallback callback) {
        // HttpUrl.get throws IllegalArgumentException for an unparsable URL before anything is
        // sent; addQueryParameter percent-encodes each pair.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(builder.build()).get();
        addHeaders(request, headers);
        execute(request.build(), callback);
    }

    public void doPost(String url, Map<String, String> headers, Map<String, String> params, NetCallback callback) {
        // FormBody sends the pairs url-encoded as application/x-www-form-urlencoded.
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                body.add(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        addHeaders(request, headers);
        execute(request.build(), callback);
    }

    /**
     * Loads the image at url into the view. The load goes through the application context, as
     * Picasso's did, so an answer that arrives after its screen has closed does not throw.
     */
    public static void picassoImage(String url, Context context, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(url).into(imageView);
    }

    private void addHeaders(Request.Builder request, Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                // addHeader appends, so the same name may be sent more than once.
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    private void execute(Request request, final NetCallback callback) {
        // OkHttp runs both Callback methods on its own threads, so each NetCallback call is posted
        // through this main-looper Handler.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Connection errors, timeouts and cancelled calls arrive as code -1 with
                        // the exception's message, which may be null.
                        callback.onFailure(-1, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String text;
                try {
                    // string() does blocking I/O, so the body is read here on the background
                    // thread. The finally block closes the response even when the read fails, and
                    // a read error reaches onFailure as code -1.
                    text = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                final String body = text;
                // isSuccessful covers codes 200 to 299; otherwise the body goes to onFailure, so a
                // 404 with body "not found" gives onFailure(404, "not found").
                final boolean ok = response.isSuccessful();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onSuccess(code, body);
                        } else {
                            callback.onFailure(code, body);
                        }
                    }
                });
            }
        });
    }

    public interface NetCallback {
        void onFailure(int code, String msg);

        void onSuccess(int code, String body);

        void loadImage(Bitmap bitmap);
    }
}
