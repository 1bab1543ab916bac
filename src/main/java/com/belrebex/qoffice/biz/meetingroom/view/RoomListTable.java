/*
 * Draws a horizontal bar whose width stands for one day from dayStart, with each stored booking
 * filled in proportionally and hour labels below. setBookingTimes copies the bookings and sets the
 * day; onDraw does the scaling.
 */
package com.belrebex.qoffice.biz.meetingroom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.qoffice.biz.meetingroom.model.BookingTimeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The booked times of one room on one day, drawn as filled stretches of a 24-hour bar with the
 * hours 0, 6, 12, 18 and 24 marked under it.
 */
public class RoomListTable extends View {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Owned list of the bookings. setBookingTimes refills it, so later changes to the caller's
     * list do not show.
     */
    private final List<BookingTimeVo> bookingTimes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private long dayStart;

    public RoomListTable(Context context) {
        this(context, null);
    }

    public RoomListTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
    }

    /** Shows the bookings of the day holding date; parts outside that day are cut off. */
    public void setBookingTimes(List<BookingTimeVo> times, long date) {
        bookingTimes.clear();
        if (times != null) {
            bookingTimes.addAll(times);
        }
        dayStart = DateTimeUtils.getDayStart(date);
        invalidate();
    }

    public void clear() {
        bookingTimes.clear();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width offered; the height is 28 dp unless the spec says otherwise.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float barBottom = 10 * density;
        paint.setColor(0xFFF2F3F5);
        canvas.drawRect(left, 0, left + width, barBottom, paint);
        paint.setColor(0xFF4E9AFA);
        for (BookingTimeVo time : bookingTimes) {
            // Clips to the day and turns both ends into offsets from midnight. For example,
            // 09:00–10:30 on a 480 px bar fills 180 to 210 px. A booking wholly outside the day
            // ends with end ≤ begin and is skipped.
            long begin = Math.max(time.getBeginTime(), dayStart) - dayStart;
            long end = Math.min(time.getEndTime(), dayStart + DAY) - dayStart;
            if (end > begin) {
                canvas.drawRect(left + width * begin / DAY, 0, left + width * end / DAY, barBottom, paint);
            }
        }
        paint.setColor(0xFF999999);
        for (int hour = 0; hour <= 24; hour += 6) {
            String text = String.valueOf(hour);
            // Shifts each label left by hour/24 of its width, so 0 starts at the bar's left edge,
            // 12 is centred on its mark and 24 ends at the right edge.
            float x = left + width * hour / 24 - paint.measureText(text) * hour / 24;
            // The baseline sits the text's ascent plus 2 dp below the bar, leaving a 2 dp gap.
            canvas.drawText(text, x, barBottom - paint.ascent() + 2 * density, paint);
        }
    }
}
