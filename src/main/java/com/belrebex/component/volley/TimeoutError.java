/*
 * Has no reply, so code stays 0 and networkResponse stays null.
 */
package com.belrebex.component.volley;

/**
 * The server did not answer in time.
 */
public class TimeoutError extends VolleyError {

    public TimeoutError() {
    }
}
