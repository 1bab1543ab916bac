/*
 * A mutable bean with a no-argument constructor, filled through setters. Fields start null, and
 * the count starts at 0.
 */
package com.belrebex.core.common.jsbridge.model;

/**
 * A menu entry a web page puts in the title bar: its text, the action it runs and the unread count
 * shown as a badge.
 */
public class WebMenu {

    private String name;
    /**
     * The action string the page supplied, run when the entry is tapped.
     */
    private String action;
    /**
     * Stays 0 unless the page sets a count.
     */
    private int unreadCount;

    public WebMenu() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

}
