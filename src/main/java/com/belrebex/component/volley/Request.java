/*
 * Describes an HTTP request in the app's own types and converts it into a
 * com.android.volley.Request for sending. The anonymous Volley request asks this object for the
 * content type and body. It runs the subclass's parseNetworkResponse, turns the app-level Response
 * into a Volley success or error, and passes delivered results back to deliverResponse. Volley
 * errors are converted with VolleyError.from before they reach the error listener. By default the
 * body is the form-encoded getParams map.
 */
package com.belrebex.component.volley;

import com.android.volley.NetworkResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The app's HTTP request, sent by Volley through the Volley request that toVolleyRequest makes of
 * it. Subclasses turn the answer into a result in parseNetworkResponse and hand it on in
 * deliverResponse; errors reach the error listener as the app's VolleyError.
 */
public abstract class Request<T> {

    /**
     * Extending Volley's Method interface makes its constants, such as GET and POST, reachable
     * here as Request.Method.
     */
    public interface Method extends com.android.volley.Request.Method {
    }

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    /**
     * Caching is on unless turned off. The value is copied when the request is converted, so it
     * must be set before toVolleyRequest.
     */
    private boolean shouldCache = true;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    /** The form parameters of the body; none by default. */
    public Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** The parameters form-encoded, or no body when there are none. */
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        // Null or empty parameters give a null body, so no body is sent.
        return params == null || params.isEmpty() ? null : encodeParameters(params, "UTF-8");
    }

    /** key=value pairs joined by "&", both URL-encoded in the given charset. */
    protected byte[] encodeParameters(Map<String, String> params, String encoding) {
        StringBuilder encoded = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (encoded.length() > 0) {
                    encoded.append('&');
                }
                // URLEncoder writes a space as +, so {a: "x y", b: null} gives a=x+y&b=, in the
                // map's iteration order.
                encoded.append(URLEncoder.encode(entry.getKey(), encoding)).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), encoding));
            }
            return encoded.toString().getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            // Only an encoding name the platform does not know leads here, and it is rethrown as
            // an unchecked exception.
            throw new IllegalArgumentException("Unsupported encoding: " + encoding, e);
        }
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    /** The Volley request that carries this one. */
    public com.android.volley.Request<T> toVolleyRequest() {
        // Each call builds a new Volley request, so one app request can be converted more than
        // once.
        com.android.volley.Request<T> request = new com.android.volley.Request<T>(method, url,
                error -> {
                    // With no listener the error is dropped without notice.
                    if (errorListener != null) {
                        errorListener.onErrorResponse(VolleyError.from(error));
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return Request.this.getBodyContentType();
            }

            @Override
            public byte[] getBody() throws com.android.volley.AuthFailureError {
                try {
                    return Request.this.getBody();
                } catch (AuthFailureError e) {
                    // The app's AuthFailureError is raised again as Volley's own type, keeping
                    // only its message, because Volley's getBody declares that type.
                    throw new com.android.volley.AuthFailureError(e.getMessage());
                }
            }

            @Override
            protected com.android.volley.Response<T> parseNetworkResponse(NetworkResponse response) {
                // The subclass must return a non-null Response, and its success flag decides which
                // Volley response is built.
                Response<T> parsed = Request.this.parseNetworkResponse(response);
                if (parsed.isSuccess()) {
                    // The cache entry travels with the result so that Volley can store it when
                    // caching is on.
                    return com.android.volley.Response.success(parsed.result, parsed.cacheEntry);
                }
                // An error result with no error set still fails, with a plain VolleyError.
                return com.android.volley.Response.error(parsed.error != null ? parsed.error : new VolleyError());
            }

            @Override
            protected void deliverResponse(T response) {
                // Volley calls this only for successful parses, handing the result back to the
                // subclass.
                Request.this.deliverResponse(response);
            }
        };
        // Copies the caching flag set on this object onto the Volley request.
        request.setShouldCache(shouldCache);
        return request;
    }
}
