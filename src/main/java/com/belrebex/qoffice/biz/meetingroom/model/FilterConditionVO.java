/*
 * Pairs a long date with a protocol FilterCondition; the date is 0 and the condition null until
 * their setters run.
 */
package com.belrebex.qoffice.biz.meetingroom.model;

import com.belrebex.protocol.meetingroom.FilterCondition;

public class FilterConditionVO {
    private long date;
    private FilterCondition filterCondition;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public FilterCondition getFilterCondition() {
        return filterCondition;
    }

    public void setFilterCondition(FilterCondition filterCondition) {
        this.filterCondition = filterCondition;
    }
}
