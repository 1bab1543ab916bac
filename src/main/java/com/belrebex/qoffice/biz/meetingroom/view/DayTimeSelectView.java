/*
 * Draws a fixed-width strip of 24 hour cells and turns taps on it into picks on a
 * TimeSelectionController. The controller, attached through setAdapter, supplies the day's start,
 * the booked slots and the current pick. The view maps times to x and back with the same scale,
 * and the controller's select decides whether a picked range is accepted. Results go out through
 * the controller's SelectionListener.
 */
package com.belrebex.qoffice.biz.meetingroom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * One day as a row of 24 hour cells (placed in a horizontal scroll view). Bookings from the
 * controller are drawn as labelled blocks; tapping a block reports it, tapping a free half hour
 * picks it, and a further tap stretches the picked range up to the tapped half hour.
 */
public class DayTimeSelectView extends View {

    private static final long HALF_HOUR = 30 * 60 * 1000L;
    private static final long HOUR = 2 * HALF_HOUR;

    private final int itemWidth;
    private final int paddingHorizontal;
    private final int marginLeft;
    private final int labelHeight;
    private final int touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TimeSelectionController controller;
    private boolean selectable = true;
    private float downX;

    public DayTimeSelectView(Context context) {
        this(context, null);
    }

    public DayTimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in pixels. At density 2, for example, a cell is 128 px and the gap 2 px, so
        // one hour spans 130 px.
        itemWidth = (int) (64 * density);
        paddingHorizontal = (int) (1 * density);
        marginLeft = (int) (16 * density);
        labelHeight = (int) (20 * density);
        paint.setTextSize(12 * density);
        // Moves shorter than this between down and up count as taps, so a drag that scrolls the
        // strip picks nothing.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(TimeSelectionController controller) {
        this.controller = controller;
        // attach lets controller.refresh invalidate this view. A controller keeps one view, so
        // setting it on a second view moves its redraws there.
        controller.attach(this);
        invalidate();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        invalidate();
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getPADDING_HORIZONTAL() {
        return paddingHorizontal;
    }

    public int getMARGIN_LEFT() {
        return marginLeft;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width ignores the parent's spec. At density 2 it is 32 + 24 × 130 = 3152 px.
        int width = marginLeft * 2 + 24 * (itemWidth + paddingHorizontal);
        int height = resolveSize(labelHeight + (int) (48 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float timeToX(long time) {
        // One hour maps to one cell plus its gap, counted from rangeStart. With 130 px per hour,
        // 09:30 lands at 32 + 9.5 × 130 = 1267 px.
        return marginLeft + (time - controller.getRangeStart()) * (float) (itemWidth + paddingHorizontal) / HOUR;
    }

    private long xToTime(float x) {
        return controller.getRangeStart() + (long) ((x - marginLeft) * HOUR / (itemWidth + paddingHorizontal));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int bottom = getHeight();
        for (int hour = 0; hour < 24; hour++) {
            float left = marginLeft + hour * (itemWidth + paddingHorizontal);
            paint.setColor(0xFF999999);
            canvas.drawText(String.format("%02d:00", hour), left, labelHeight - paint.descent(), paint);
            paint.setColor(selectable ? 0xFFF2F3F5 : 0xFFE0E0E0);
            canvas.drawRect(left, labelHeight, left + itemWidth, bottom, paint);
        }
        // The grid is drawn even without a controller; bookings and the pick need one.
        if (controller == null) {
            return;
        }
        for (int i = 0; i < controller.getSlotCount(); i++) {
            float left = timeToX(controller.getSlotStart(i));
            float right = timeToX(controller.getSlotEnd(i));
            paint.setColor(0xFFFFB74D);
            canvas.drawRect(left, labelHeight, right, bottom, paint);
            String label = controller.getLabel(i);
            if (label != null) {
                paint.setColor(0xFFFFFFFF);
                canvas.drawText(label, left + paddingHorizontal * 4, (labelHeight + bottom) / 2f, paint);
            }
        }
        if (controller.hasSelection()) {
            paint.setColor(0xCC4E9AFA);
            canvas.drawRect(timeToX(controller.getSelectedBegin()), labelHeight, timeToX(controller.getSelectedEnd()), bottom, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) < touchSlop) {
            onTap(event.getX());
        }
        // Consumes every event, so the ACTION_UP arrives after the ACTION_DOWN that stored downX.
        return true;
    }

    private void onTap(float x) {
        TimeSelectionController.SelectionListener listener = controller.getListener();
        long time = xToTime(x);
        // A tap inside a booking (start inclusive, end exclusive) reports the booking's index and
        // goes no further, even when the view is not selectable.
        for (int i = 0; i < controller.getSlotCount(); i++) {
            if (time >= controller.getSlotStart(i) && time < controller.getSlotEnd(i)) {
                if (listener != null) {
                    listener.onLabelTap(this, i);
                }
                return;
            }
        }
        // Taps left of the first cell give a negative offset. The integer division below would
        // round that toward zero, into the first half hour, so this check drops them first.
        if (!selectable || time < controller.getRangeStart()) {
            return;
        }
        // Snaps down to a half hour: a tap at rangeStart + 9 h 47 min gives 9:30 to 10:00.
        long begin = controller.getRangeStart() + (time - controller.getRangeStart()) / HALF_HOUR * HALF_HOUR;
        long end = begin + HALF_HOUR;
        // A tap inside the current pick reports the whole pick instead of changing it.
        if (controller.hasSelection() && begin >= controller.getSelectedBegin() && end <= controller.getSelectedEnd()) {
            if (listener != null) {
                listener.onRangeTap(this, controller.getSelectedBegin(), controller.getSelectedEnd());
            }
            return;
        }
        // First tries to stretch the pick over the tapped half hour. For example, a pick of
        // 9:00–10:00 and a tap at 11:10 ask for 9:00–11:30, which select refuses if a booking lies
        // in between. It then falls back to the tapped half hour alone, and when both are refused
        // the tap is ignored.
        boolean taken = controller.hasSelection()
                && controller.select(Math.min(begin, controller.getSelectedBegin()), Math.max(end, controller.getSelectedEnd()));
        if (!taken && !controller.select(begin, end)) {
            return;
        }
        if (listener != null) {
            listener.onRangeChanged(this, controller.getSelectedBegin(), controller.getSelectedEnd());
        }
    }
}
