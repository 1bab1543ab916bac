/*
 * Wraps a Volley NetworkResponse as the app's error for refused credentials, passing the response
 * up to the VolleyError base.
 */
package com.belrebex.component.volley;

import com.android.volley.NetworkResponse;

/**
 * The server refused the request's credentials (HTTP 401 or 403).
 */
public class AuthFailureError extends VolleyError {

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}
