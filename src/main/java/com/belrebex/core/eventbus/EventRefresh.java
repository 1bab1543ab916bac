/*
 * Carries an optional url; the empty constructor leaves it null.
 */
package com.belrebex.core.eventbus;

public class EventRefresh {

    public EventRefresh() {
    }

    public EventRefresh(String url) {
        this.url = url;
    }

    public String url;
}
