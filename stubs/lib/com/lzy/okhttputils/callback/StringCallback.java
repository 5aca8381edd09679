// Stand-in for the okhttputils library (com.lzy), which no registry here serves: only the members this
// app calls, handing the work to okhttp3.
package com.lzy.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Receives a request's answer on the main thread. */
public abstract class StringCallback {

    /** The body of a successful (2xx) answer. */
    public abstract void onSuccess(String s, Call call, Response response);

    /** An HTTP error (with its response) or an I/O failure (response null). Does nothing by default. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Never called here (this stand-in has no cache); callers may override it. Does nothing by default. */
    public void onCacheError(Call call, Exception e) {
    }
}
