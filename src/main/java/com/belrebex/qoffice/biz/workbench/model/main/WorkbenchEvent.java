/*
 * Calendar marker data for one day: parallel arrays of total counts (rejected included),
 * non-rejected counts and unread flags, plus a festival label and a future flag. The arrays are
 * stored by reference as passed, and their length and meaning per index are not fixed here.
 */
package com.belrebex.qoffice.biz.workbench.model.main;

public class WorkbenchEvent {
    private int[] totalCount;    //总数(包含已拒绝)
    private int[] noRejectCount; // 未拒绝
    private boolean[] hasUnread;
    /**
     * Defaults to an empty string, so the no-argument and three-argument constructors never leave
     * it null. The longer constructors store whatever they are given, null included.
     */
    private String festival = "";
    /**
     * Stays false unless the five-argument constructor or setFuture sets it.
     */
    private boolean isFuture = false;

    public WorkbenchEvent() {
    }

    /**
     * Each longer constructor adds one more field. Any field a constructor does not take keeps its
     * default value above.
     */
    public WorkbenchEvent(int[] totalCount, int[] noRejectCount, boolean[] hasUnread) {
        this.totalCount = totalCount;
        this.noRejectCount = noRejectCount;
        this.hasUnread = hasUnread;
    }

    public WorkbenchEvent(int[] totalCount, int[] noRejectCount, boolean[] hasUnread, String festival) {
        this.totalCount = totalCount;
        this.noRejectCount = noRejectCount;
        this.hasUnread = hasUnread;
        this.festival = festival;
    }

    public WorkbenchEvent(int[] totalCount, int[] noRejectCount, boolean[] hasUnread, String festival, boolean isFuture) {
        this.totalCount = totalCount;
        this.noRejectCount = noRejectCount;
        this.hasUnread = hasUnread;
        this.festival = festival;
        this.isFuture = isFuture;
    }

    public int[] getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int[] totalCount) {
        this.totalCount = totalCount;
    }

    public int[] getNoRejectCount() {
        return noRejectCount;
    }

    public void setNoRejectCount(int[] noRejectCount) {
        this.noRejectCount = noRejectCount;
    }

    public boolean[] getHasUnread() {
        return hasUnread;
    }

    public void setHasUnread(boolean[] hasUnread) {
        this.hasUnread = hasUnread;
    }

    public String getFestival() {
        return festival;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public boolean isFuture() {
        return isFuture;
    }

    public void setFuture(boolean future) {
        isFuture = future;
    }

}
