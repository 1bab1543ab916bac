/*
 * Shared base for the calendar views. It builds the paints, sizes and colours from resources at
 * construction, turns raw touch events into click and long-press callbacks, and hands drawing to
 * subclasses. onDraw stores the canvas and then calls drawDays, so subclass drawing helpers can
 * only use that canvas during a draw pass. Touch handling relies on the subclass's getPosition to
 * map coordinates to a cell number, and it treats a press as a click when the down and up events
 * fall in the same cell.
 */
package com.belrebex.core.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.uban.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 *@desc 日历 基础View类,所有的日历展示view都继承于此,将滑动事件的逻辑支行处理,提供获得点击日期和长按这几个方法给子类实现
 **/
public abstract class CalendarBaseView extends View {

    /**
     * Coordinates of the last ACTION_DOWN, used as the origin for the 20-pixel movement test.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * scrolled is set once a move goes past the threshold, and released is set on ACTION_UP;
     * either one stops a pending long-press from firing.
     */
    private boolean scrolled;
    private boolean released;
    /**
     * Counts long-press callbacks that have been posted but have not run yet. Each run decrements
     * it, so only the callback of the latest press can reach zero and fire. Two quick downs raise
     * it to 1 and then 2; the first run drops it to 1 and returns, and the second drops it to 0
     * and then checks the flags.
     */
    private int pressCount;
    /**
     * Cell number under the finger at ACTION_DOWN; it is reset to 0 on up or cancel.
     */
    private int pressedPosition;
    protected CalendarClickListener clickListener;
    /**
     * Cell numbers currently drawn as selected, in the same 1-based numbering that getPosition
     * returns.
     */
    protected Set<Integer> selectedDays;
    /**
     * Set to the moment of construction and never advanced afterwards; subclasses compare against
     * it to find today.
     */
    protected Calendar currentCalendar;
    protected Paint dayPaint;
    protected Paint lunarPaint;
    protected Paint selectionPaint;
    protected Paint circlePaint;
    protected Paint dotPaint;
    protected float strokeWidth, marginTop, dotWidth, dotRadius, dotMargin, smallPadding;
    protected float lunarOffset;
    protected Paint fillPaint;
    protected Paint strokePaint;
    protected Paint markPaint;
    private Runnable pressRunnable = new Runnable() {
        @Override
        public void run() {
            pressCount--;
            // Runs 500 ms after a down. It gives up if a newer press is still pending, if the
            // finger has lifted, or if it has moved too far.
            if (pressCount > 0 || released || scrolled) {
                return;
            }
            onLongPress(pressedPosition);
        }
    };
    /**
     * Stored in onDraw so that helpers called from drawDays reach the current canvas; outside a
     * draw pass it still holds the last canvas.
     */
    protected Canvas canvas;

    public CalendarBaseView(Context context) {
        super(context);
        initResources();
    }

    public CalendarBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    /**
     * Called from both constructors after the field initializers have run, so workColor and
     * restColor are already set. The colour fields it writes are static, so each new instance
     * overwrites them for every calendar view.
     */
    private void initResources() {
        selectedDays = new HashSet<>();
        leftPadding = getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.calendar_left_padding);
        marginTop = getResources().getDimension(com.belrebex.ysx.R.dimen.calendar_marginTop);
        strokeWidth = getResources().getDimension(com.belrebex.ysx.R.dimen.calendar_stroke_width);
        smallPadding = AppUtils.dipToPxAppInt(2);
        dotRadius = AppUtils.dipToPxAppInt(6);
        dotWidth = getResources().getDimension(com.belrebex.ysx.R.dimen.calendar_dot_width);
        dotMargin = getResources().getDimension(com.belrebex.ysx.R.dimen.calendar_dot_margin);
        primaryTextColor = getResources().getColor(com.belrebex.ysx.R.color.c_black);
        secondaryTextColor = getResources().getColor(R.color.c_dark);
        selectedTextColor = getResources().getColor(com.belrebex.ysx.R.color.c_white);
        brandColor = getContext().getResources().getColor(R.color.c_brand);
        subtitleColor = Color.parseColor("#727272");
        accentColor = getContext().getResources().getColor(R.color.c_brand);
        dimColor = getResources().getColor(com.belrebex.ysx.R.color.c_gray3);
        dayPaint = new Paint();
        dayPaint.setColor(primaryTextColor);
        dayPaint.setAntiAlias(true);
        dayPaint.setTextSize(getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.calendar_measure_text_size));
        lunarPaint = new Paint();
        lunarPaint.setColor(secondaryTextColor);
        lunarPaint.setAntiAlias(true);
        lunarPaint.setTextSize(getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.calendar_lunar_text_size));
        lunarPaint.setTextAlign(Paint.Align.CENTER);

        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#a8a8a8"));
        circlePaint.setStrokeWidth(getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.calendar_circle_width));

        selectionPaint = new Paint();
        selectionPaint.setColor(Color.parseColor("#2789e4"));
        selectionPaint.setAntiAlias(true);
        selectionPaint.setStyle(Paint.Style.FILL);
        selectionPaint.setStrokeWidth(strokeWidth);

        dotPaint = new Paint();
        dotPaint.setColor(subtitleColor);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(dotWidth);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(AppUtils.dipToPxAppInt(1));
        strokePaint.setColor(Color.WHITE);
        markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setTextSize(AppUtils.dpToPx(getContext(), 7.5f));
        markPaint.setColor(Color.WHITE);
        markPaint.setTextAlign(Paint.Align.CENTER);
        // This is always true when reached from a constructor, so the today reference becomes the
        // current time at construction.
        if (currentCalendar == null) {
            currentCalendar = Calendar.getInstance();
            currentCalendar.setTimeInMillis(System.currentTimeMillis());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        drawDays();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                // Each down schedules its own long-press check, and the counter lets older checks
                // see that they are outdated.
                pressCount++;
                released = false;
                scrolled = false;
                pressedPosition = getPosition(x, y);
                postDelayed(pressRunnable, 500);
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrolled) {
                    break;
                }
                // Movement of more than 20 pixels on either axis from the down point counts as a
                // scroll for the rest of the gesture.
                if (Math.abs(touchDownX - x) > 20 || Math.abs(touchDownY - y) > 20) {
                    scrolled = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedPosition = 0;
                break;
            case MotionEvent.ACTION_UP:
                released = true;
                int position = getPosition(x, y);
                // A click needs the up to land in the same cell as the down; the subclass decides
                // what the cell means.
                if (position == pressedPosition) {
                    onDayClick(position);
                }
                pressedPosition = 0;
                break;
            default:
                break;
        }
        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }

    public void setOnCalendarClickListener(CalendarClickListener calendarClickListener) {
        this.clickListener = calendarClickListener;
    }

    /**
     * 根据x,y坐标获得日历日期
     *
     * @param x x坐标
     * @param y y坐标
     * @return 返回日期
     */
    protected abstract int getPosition(float x, float y);

    /**
     * Called from the delayed callback with the cell that was pressed at down time.
     */
    protected abstract void onLongPress(int position);

    /**
     * 在画布中画日历
     */
    protected abstract void drawDays();

    /**
     * 日历点击事件,子类实现具体的逻辑
     */
    protected abstract void onDayClick(int position);

    /**
     * 在(x,y)坐标画点
     */
    protected abstract void drawDot(float x, float y, int color);


    /**
     * These are static, so they are shared by every calendar view and rewritten by each
     * constructor.
     */
    protected static int primaryTextColor;
    protected static int secondaryTextColor;
    protected static int selectedTextColor;
    protected static int brandColor;
    protected static int accentColor;
    protected static int dimColor;
    protected static int subtitleColor;

    protected int leftPadding;/* 距离左边距 */
    /**
     * Badge fill colours for working days and rest days; as field initializers they resolve before
     * the constructor body runs.
     */
    protected int workColor = getResources().getColor(R.color.c_brand);
    protected int restColor = getResources().getColor(com.belrebex.base.R.color.c_success);

    /**
     * Receives the Calendar of a day the user picked; subclasses call it after updating
     * selectedDays.
     */
    public interface CalendarClickListener {

        void onDateSelected(Calendar cal);

    }
}
