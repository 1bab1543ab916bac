/*
 * Defines the app's error type with a status code. from converts any error Volley raises into the
 * matching app subclass, so listeners only ever see this type.
 */
package com.belrebex.component.volley;

import com.android.volley.NetworkResponse;

/**
 * The app's request error: Volley's error plus code, the server's or HTTP status code that the
 * app reports to its callers (0 when there is none). Errors raised inside Volley reach the app's
 * listeners through from(), as the app's kind of the same error.
 */
public class VolleyError extends com.android.volley.VolleyError {

    public int code;

    public VolleyError() {
    }

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }

    public VolleyError(NetworkResponse response) {
        super(response);
        // A reply with status 503 gives code 503; a null reply gives 0 instead of a
        // NullPointerException.
        code = response == null ? 0 : response.statusCode;
    }

    /** The app's error for one raised by Volley, keeping its kind, response, message and cause. */
    public static VolleyError from(com.android.volley.VolleyError error) {
        // An error that is already of the app's type is returned as the same object, unchanged.
        if (error instanceof VolleyError) {
            return (VolleyError) error;
        }
        VolleyError result;
        // The checks run in this order and the first match wins; any other kind becomes a plain
        // app error that still keeps the reply.
        if (error instanceof com.android.volley.TimeoutError) {
            result = new TimeoutError();
        } else if (error instanceof com.android.volley.AuthFailureError) {
            result = new AuthFailureError(error.networkResponse);
        } else if (error instanceof com.android.volley.ServerError) {
            result = new ServerError(error.networkResponse);
        } else if (error instanceof com.android.volley.NetworkError) {
            result = new NetworkError(error.networkResponse);
        } else if (error instanceof com.android.volley.ParseError) {
            result = new ParseError(error.networkResponse);
        } else {
            result = new VolleyError(error.networkResponse);
        }
        // The cause is Volley's own cause when there is one, else Volley's error itself, so its
        // stack trace stays reachable through getCause.
        result.initCause(error.getCause() != null ? error.getCause() : error);
        return result;
    }
}
