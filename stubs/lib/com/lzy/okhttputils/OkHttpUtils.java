// Stand-in for the okhttputils library (com.lzy), which no registry here serves: only the members this
// app calls, handing the work to okhttp3.
package com.lzy.okhttputils;

import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

/** Entry point: starts a GET or POST request to a URL. */
public final class OkHttpUtils {

    private OkHttpUtils() {
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
