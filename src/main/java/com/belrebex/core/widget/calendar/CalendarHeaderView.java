/*
 * Draws one row of week-day names spread evenly across the view's width. It can leave a left
 * column of calendar_time_width and rotate the names so that the row begins on a chosen day.
 */
package com.belrebex.core.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.ysx.R;

/**
 * @desc日历周
 */
public class CalendarHeaderView extends View {

    private Paint textPaint;
    private String[] weekNames;
    private int headerMarginTop;
    /**
     * Width of the left column kept free; a non-zero value also marks that the names have already
     * been rotated.
     */
    private float timeWidth = 0;


    public CalendarHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CalendarHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {

        textPaint = new Paint();
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.calendar_header_text_size));
        textPaint.setAntiAlias(true);
        weekNames = getResources().getStringArray(R.array.full_week);
        textPaint.setColor(getResources().getColor(com.belrebex.uban.R.color.c_gray4));
        headerMarginTop = getResources().getDimensionPixelOffset(R.dimen.calendar_month_header_marginTop);
    }

    /**
     * Rotates only once: later calls do nothing until resetWeekNames sets timeWidth back to 0.
     * With i = 1, slot 0 takes original slot 1 and slot 6 wraps around to original slot 0.
     */
    public void setFirstDay(int i) {
        if (timeWidth != 0) {
            return;
        }
        timeWidth = getResources().getDimension(R.dimen.calendar_time_width);
        String[] weekNames = new String[7];
        for (int j = 0; j < this.weekNames.length; j++) {
            weekNames[j] = this.weekNames[(i + j) % this.weekNames.length];
        }
        this.weekNames = weekNames;
        invalidate();
    }

    public void resetWeekNames() {
        timeWidth = 0;
        weekNames = getResources().getStringArray(R.array.full_week);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The seven columns share the width left after the time column, and each name is centred
        // in its column using half of the spare space.
        float width = (getWidth() - timeWidth) / 7;
        for (int i = 0; i < weekNames.length; i++) {
            float left = timeWidth + i * width + (width - textPaint.measureText(weekNames[i])) / 2;
            // Weekend columns are found by comparing the displayed text, so they stay grey after
            // rotation.
            if ("周六".equals(weekNames[i]) || "周日".equals(weekNames[i])) {
                textPaint.setColor(getResources().getColor(com.belrebex.uban.R.color.c_gray4));
            } else {
                textPaint.setColor(getResources().getColor(R.color.c_black));
            }
            canvas.drawText(weekNames[i], left, headerMarginTop, textPaint);
        }
    }
}
