package com.welvovio.styleradio;

// The app's server is on this machine by default: see README.
public class DATAMANAGER {
    public static final String LOCAL_DATA = "styleradio";
    public static String wishsubmit = "http://localhost:8080/wishsubmit";
    public static String tokensubmit = "http://localhost:8080/tokensubmit";
    public static String fcmtoken;
}
