/*
 * Static values shared across the app: preferences name, wish POST address, fcmtoken.
 */
package com.welvovio.styleradio;

public class DATAMANAGER {
    public static final String LOCAL_DATA = "styleradio";
    public static String wishsubmit = "http://localhost:8080/wishsubmit";
    public static String fcmtoken;
}
