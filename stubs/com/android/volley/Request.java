// Stand-in for VolleyPlus.
package com.android.volley;

import java.util.HashMap;
import java.util.Map;

public class Request {
    public interface Method {
        int POST = 1;
    }

    final String url;
    final Response.Listener<String> listener;
    final Response.ErrorListener errorListener;

    protected Request(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * Empty map here; the library's default returns null.
     */
    protected Map<String, String> getParams() {
        return new HashMap<String, String>();
    }
}
