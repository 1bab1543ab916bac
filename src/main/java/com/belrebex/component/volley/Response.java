/*
 * Holds the outcome of one app request. Only the two factories below can build one, since the
 * constructor is private. isSuccess reads a flag set by whichever factory was used rather than
 * checking error, and the result of a failed answer is always null.
 */
package com.belrebex.component.volley;

import com.android.volley.Cache;

/**
 * What an app Request makes of the server's answer: a result, or an error for its error
 * listener. The listeners are called on the main thread.
 */
public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;
    /**
     * Kept apart from error, so success depends on which factory built the answer and not on
     * whether error is null.
     */
    private final boolean success;

    private Response(T result, Cache.Entry cacheEntry, VolleyError error, boolean success) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
        this.success = success;
    }

    /** A null cache entry keeps the answer out of the cache. */
    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<T>(result, cacheEntry, null, true);
    }

    /** A failed answer; a null error still counts as a failure. */
    public static <T> Response<T> error(VolleyError error) {
        return new Response<T>(null, null, error, false);
    }

    public boolean isSuccess() {
        return success;
    }
}
