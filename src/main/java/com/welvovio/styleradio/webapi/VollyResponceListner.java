/*
 * Callback pair through which apirequest delivers a request's body or error text.
 */
package com.welvovio.styleradio.webapi;

public interface VollyResponceListner {

    public void onError(String message);

    public void onResponse(String response);
}
