// Stand-in for the okhttputils library (com.lzy), which no registry here serves: only the members this
// app calls, handing the work to okhttp3.
package com.lzy.okhttputils.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Request;

/** A GET: the parameters go into the query string (values URL-encoded, keys as given). */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    Request.Builder newRequest() {
        StringBuilder full = new StringBuilder(url);
        boolean hasQuery = url.indexOf('?') >= 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            full.append(hasQuery ? '&' : '?');
            hasQuery = true;
            full.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return new Request.Builder().url(full.toString()).get();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
