/*
 * Supplies booking slots to the TimeSelectionController base class from a list of BookRoomVo
 * entries. The base class asks for the slot count, then a label and start and end times per index,
 * and asks whether a chosen range overlaps a booking. The list is held by reference, so setRange
 * empties the caller's own list before refreshing.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.view.TimeSelectionController;

import java.util.List;

public class BookRoomTimeAdapter extends TimeSelectionController {
    private Context context;
    private List<BookRoomVo> bookRooms;

    public BookRoomTimeAdapter(Context context, List<BookRoomVo> bookRooms) {
        this.context = context;
        this.bookRooms = bookRooms;
    }

    @Override
    public void setRange(long startTime, long endTime) {
        super.setRange(startTime, endTime);
        // The list is emptied before refresh(), so refresh() runs with zero slots until entries
        // are added to the same list again.
        if (!CollectionUtils.isEmpty(bookRooms)) {
            bookRooms.clear();
        }

        refresh();
    }

    @Override
    protected int getSlotCount() {
        // A null or empty list gives zero slots, so the per-index getters are not reached.
        if (CollectionUtils.isEmpty(bookRooms)) {
            return 0;
        } else {
            return bookRooms.size();
        }
    }

    @Override
    protected String getLabel(int i) {
        // Labels are shortened to the first three characters of the user name
        String userName = bookRooms.get(i).getUserName();
        // Null, empty and names of three or fewer characters come back unchanged; "abcdef" becomes
        // "abc".
        if (!TextUtils.isEmpty(userName) && userName.length() > 3) {
            return userName.substring(0, 3);
        }

        return userName;
    }

    @Override
    protected long getSlotStart(int i) {
        return bookRooms.get(i).getBeginTime();
    }

    @Override
    protected long getSlotEnd(int i) {
        return bookRooms.get(i).getEndTime();
    }

    @Override
    protected boolean isExtensible(long startTime, long endTime) {
        // True if the range overlaps any existing booking
        for (BookRoomVo vo : bookRooms) {
            // The test is half-open: a booking from 9 to 10 against a range from 10 to 11 gives 9
            // < 11 but not 10 > 10, so ranges that only touch do not count.
            if (vo.getBeginTime() < endTime && vo.getEndTime() > startTime) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean isBlocked(long startTime, long endTime) {
        // No range is ever reported as blocked here.
        return false;
    }
}
