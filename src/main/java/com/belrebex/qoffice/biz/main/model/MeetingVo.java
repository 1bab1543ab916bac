/*
 * Immutable pair of a meeting id and its title, fixed at construction; with no setters, an
 * instance always shows the same meeting.
 */
package com.belrebex.qoffice.biz.main.model;

/**
 * A meeting shown on the home page: its id (bid) for the detail screen and its title.
 */
public class MeetingVo {

    private final long bid;
    private final String title;

    public MeetingVo(long bid, String title) {
        this.bid = bid;
        this.title = title;
    }

    public long getBid() {
        return bid;
    }

    public String getTitle() {
        return title;
    }
}
