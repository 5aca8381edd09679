// Stand-in for the okhttputils library (com.lzy), which no registry here serves: only the members this
// app calls, handing the work to okhttp3.
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What GET and POST share: the URL, a tag, the parameters, and running the call on one shared
 * OkHttpClient with the answer delivered on the main thread.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Adds the parameters; entries with a null key or value are dropped. */
    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                this.params.put(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    /** The OkHttp request for this URL and these parameters. */
    abstract Request.Builder newRequest();

    /**
     * Sends the request; {@code onSuccess} gets the body of a 2xx answer, {@code onError} an HTTP
     * error (with its response) or an I/O failure (with a null response). Both run on the main thread.
     */
    public void execute(final StringCallback callback) {
        Request.Builder builder = newRequest();
        if (tag != null) {
            builder.tag(tag);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    final Exception e = new IOException("HTTP " + response.code() + " " + response.message());
                    main.post(() -> callback.onError(call, response, e));
                    return;
                }
                final String body;
                try {
                    body = response.body().string();
                } catch (final IOException e) {
                    main.post(() -> callback.onError(call, response, e));
                    return;
                }
                main.post(() -> callback.onSuccess(body, call, response));
            }
        });
    }
}
