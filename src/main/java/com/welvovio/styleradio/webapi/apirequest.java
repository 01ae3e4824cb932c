/*
 * Sends a form-encoded POST with Volley and reports the outcome through a VollyResponceListner:
 * the raw response string on success, or the VolleyError's toString text on failure.
 */
package com.welvovio.styleradio.webapi;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class apirequest extends Application {


    public void web_request(final Context context, final String URLAPI, final Map<String, String> data_pass, final VollyResponceListner rlistner) {
        StringRequest strrequest = new StringRequest(Request.Method.POST, URLAPI, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                rlistner.onResponse(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                rlistner.onError(error.toString());
            }
        }) {
            @Override

            protected Map<String, String> getParams() {

                // The body is built from a fresh copy of the caller's map each time Volley asks
                // for the parameters.
                return new HashMap<String, String>(data_pass);
            }
        };

        // A new queue is created for each call, so each request starts its own dispatcher threads.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(strrequest);


    }




}
