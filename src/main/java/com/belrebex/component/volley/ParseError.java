/*
 * Wraps a Volley NetworkResponse as the app's error for an answer that could not be read, passing
 * it up to the VolleyError base.
 */
package com.belrebex.component.volley;

import com.android.volley.NetworkResponse;

/**
 * The server's answer could not be read.
 */
public class ParseError extends VolleyError {

    public ParseError(NetworkResponse response) {
        super(response);
    }
}
