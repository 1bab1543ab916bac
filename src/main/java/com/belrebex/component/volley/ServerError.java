/*
 * Wraps the server's error reply; the parent constructor copies its status into code, such as 500,
 * or 0 when the reply is null.
 */
package com.belrebex.component.volley;

import com.android.volley.NetworkResponse;

/**
 * The server answered with an error status.
 */
public class ServerError extends VolleyError {

    public ServerError(NetworkResponse response) {
        super(response);
    }
}
