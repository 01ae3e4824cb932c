// Stand-in for VolleyPlus.
package com.android.volley.error;

public class VolleyError extends Exception {
    /**
     * Volley's other constructors are absent here.
     */
    public VolleyError(Throwable cause) {
        super(cause);
    }
}
