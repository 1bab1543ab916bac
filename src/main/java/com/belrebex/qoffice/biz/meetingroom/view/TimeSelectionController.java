/*
 * Holds the state that DayTimeSelectView reads and writes: the range shown, the current pick, the
 * listener and the attached view. The view draws slots from the abstract slot methods and asks
 * select for every pick. select checks the bounds and the two abstract vetoes before storing the
 * pick and redrawing. A pick of 0 to 0 means none.
 */
package com.belrebex.qoffice.biz.meetingroom.view;

import android.view.View;

/**
 * Feeds DayTimeSelectView with the bookings of one day (the labelled slots) and keeps the time
 * range the user has picked on it. A subclass names the slots and decides which ranges may be
 * picked.
 */
public abstract class TimeSelectionController {

    public interface SelectionListener {
        void onRangeChanged(View touchedView, long begin, long end);

        void onRangeTap(View touchedView, long begin, long end);

        void onLabelTap(View touchedView, int position);
    }

    private long rangeStart;
    private long rangeEnd;
    private long selectedBegin;
    private long selectedEnd;
    private SelectionListener listener;
    private View view;

    /** A new range (a new day) drops the picked time. */
    public void setRange(long startTime, long endTime) {
        rangeStart = startTime;
        rangeEnd = endTime;
        selectedBegin = 0;
        // Nothing is redrawn here, unlike in clearAndRefresh.
        selectedEnd = 0;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing until setAdapter on the view has attached it.
     */
    public void refresh() {
        if (view != null) {
            view.invalidate();
        }
    }

    public void clearAndRefresh() {
        selectedBegin = 0;
        selectedEnd = 0;
        refresh();
    }

    protected abstract int getSlotCount();

    protected abstract String getLabel(int i);

    protected abstract long getSlotStart(int i);

    protected abstract long getSlotEnd(int i);

    /** True when the range runs into a booking, so it cannot be picked. */
    protected abstract boolean isExtensible(long startTime, long endTime);

    /**
     * A second veto, checked after isExtensible; select refuses the range when either returns
     * true.
     */
    protected abstract boolean isBlocked(long startTime, long endTime);

    void attach(View view) {
        this.view = view;
    }

    SelectionListener getListener() {
        return listener;
    }

    long getRangeStart() {
        return rangeStart;
    }

    long getRangeEnd() {
        return rangeEnd;
    }

    long getSelectedBegin() {
        return selectedBegin;
    }

    long getSelectedEnd() {
        return selectedEnd;
    }

    boolean hasSelection() {
        return selectedEnd > selectedBegin;
    }

    /** Takes begin..end as the picked range unless it is blocked or overlaps a booking. */
    boolean select(long begin, long end) {
        // end may pass rangeEnd by one millisecond. So if rangeEnd is the last millisecond of the
        // day, a pick can still end at the next midnight, for example 23:30 to 24:00.
        if (begin < rangeStart || end > rangeEnd + 1 || isExtensible(begin, end) || isBlocked(begin, end)) {
            return false;
        }
        selectedBegin = begin;
        selectedEnd = end;
        refresh();
        return true;
    }
}
