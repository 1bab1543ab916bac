/*
 * Holds one event from the device calendar: its id, its texts, the current start and end, the
 * original start and end, and an all-day flag. Each is a plain field with a getter and setter, and
 * there are no checks between them.
 */
package com.belrebex.qoffice.biz.workbench.model.systemcalendar;

import java.io.Serializable;

/**
 * An event read from the phone's own calendar (CalendarContract), times in local milliseconds.
 */
public class SystemCalendarVo implements Serializable {
    /**
     * Is 0 until set; no value here marks a missing id.
     */
    private long eventId;
    private String title;
    private String description;
    private String location;
    private long startTime;
    private long endTime;
    /**
     * Kept apart from startTime so the two pairs can differ; nothing here copies one into the
     * other.
     */
    private long originalStartTime;
    private long originalEndTime;

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getOriginalStartTime() {
        return originalStartTime;
    }

    public void setOriginalStartTime(long originalStartTime) {
        this.originalStartTime = originalStartTime;
    }

    public long getOriginalEndTime() {
        return originalEndTime;
    }

    public void setOriginalEndTime(long originalEndTime) {
        this.originalEndTime = originalEndTime;
    }

    /**
     * Defaults to false, so an event counts as timed unless setAllDay(true) is called.
     */
    private boolean allDay;

    public boolean getAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }
}
