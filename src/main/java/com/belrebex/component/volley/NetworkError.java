/*
 * Wraps a Volley NetworkResponse as the app's error for a request that did not reach the server,
 * passing it up to the VolleyError base.
 */
package com.belrebex.component.volley;

import com.android.volley.NetworkResponse;

/**
 * The request could not reach the server.
 */
public class NetworkError extends VolleyError {

    public NetworkError(NetworkResponse response) {
        super(response);
    }
}
