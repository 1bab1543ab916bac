/*
 * Keeps up to 64 entries, each counted as one, and drops the least recently used when a 65th is
 * added; null keys or values throw.
 */
package com.belrebex.component.volley.toolbox;

import android.util.LruCache;

/**
 * A small in-memory cache of the most recently used values, by key.
 */
public class SimpleCache extends LruCache<String, Object> {

    public SimpleCache() {
        super(64);
    }
}
