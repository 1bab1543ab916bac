/*
 * Carries an unread count for an app id within an organization, all set at construction.
 */
package com.belrebex.core.eventbus;

public class EventShowReddot {
    public String appId;
    public long orgId;
    public int unreadCount;

    public EventShowReddot(String appId, long orgId, int unreadCount) {
        this.appId = appId;
        this.orgId = orgId;
        this.unreadCount = unreadCount;
    }
}
