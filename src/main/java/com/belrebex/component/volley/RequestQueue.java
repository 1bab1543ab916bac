/*
 * Wraps Volley's request queue so the app's own Request type can be queued: add converts it with
 * toVolleyRequest and queues the Volley request it gets back.
 */
package com.belrebex.component.volley;

import com.android.volley.Cache;
import com.android.volley.Network;

/**
 * Volley's queue that also takes the app's requests.
 */
public class RequestQueue extends com.android.volley.RequestQueue {

    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }

    public <T> com.android.volley.Request<T> add(Request<T> request) {
        return add(request.toVolleyRequest());
    }
}
