// Stand-in for VolleyPlus: POSTs the fields on a worker thread, then calls a listener on the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.VolleyError;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.StringJoiner;

public class RequestQueue {
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public void add(Request request) {
        // Each add gets its own thread, with no retry or timeout, unlike Volley's dispatchers and
        // retry policy.
        new Thread(() -> {
            try {
                StringJoiner body = new StringJoiner("&");
                for (Map.Entry<String, String> field : request.getParams().entrySet()) {
                    body.add(URLEncoder.encode(field.getKey(), "UTF-8") + "=" + URLEncoder.encode(field.getValue(), "UTF-8"));
                }
                URLConnection connection = new URL(request.url).openConnection();
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
                String response = new String(connection.getInputStream().readAllBytes(), "UTF-8");
                mainThread.post(() -> request.listener.onResponse(response));
            } catch (Exception e) {
                mainThread.post(() -> request.errorListener.onErrorResponse(new VolleyError(e)));
            }
        }).start();
    }
}
