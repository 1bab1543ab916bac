/*
 * Draws one month page as a grid of day cells and turns cell clicks into date selections or page
 * turns. Each cell shows its day number, a festival or lunar label, today and selection circles,
 * work/rest badges and event dots. Cells are numbered from 1 in row-major order, seven per row. A
 * MonthPage supplies the grid start and end, the cell and week counts, the month's
 * startTime..endTime range, and firstWeekday, which maps a day of month to a cell by addition.
 * drawDays walks the cells in order, and each drawDay leaves positions in fields that the badge
 * and highlight helpers read, so those helpers must run right after the drawDay that set them.
 */
package com.belrebex.core.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.util.format.LunarUtils;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.model.main.MonthData;
import com.belrebex.uban.R;

import java.util.Calendar;
import java.util.Map;

/**
 * @desc 日历月份View
 */
public class CalendarMonthView extends CalendarBaseView {

    /**
     * Static, and reset by every instance's setup; this grey is used for weekend days and for days
     * outside the month.
     */
    private static int weekendColor;
    private MonthData monthData;
    /**
     * Festival names keyed by WorkbenchUtils.getDateKey. A hit takes precedence over all other
     * labels and hides the work/rest badge.
     */
    private Map<Integer, String> festivalMap;

    private float dayTextWidth;/* 日期宽度 */
    private float cellWidth;/* 格子宽度 */
    private float cellHeight;
    private float lunarTextWidth;/* 阴历宽度 */
    private MonthPage calendarInfo;
    private PageChangeListener pageChangeListener;
    /**
     * Centre of the day number in the cell drawn last; the badge and circle helpers read these
     * fields instead of taking arguments.
     */
    private float dayCenterX;
    private float dayCenterY;
    /**
     * Positions of today's day number and label, recorded when drawDay reaches today's cell.
     */
    private float todayX;
    private float todayY;
    private float todayLunarX;

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public CalendarMonthView(Context context) {
        super(context);
        initMonthView();
    }

    public CalendarMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMonthView();
    }

    public void clearData() {
        if (monthData != null) {
            monthData.clear();
        }
        if (festivalMap != null) {
            festivalMap.clear();
        }
    }

    /** Reloads the month page's colours and text offsets from the resources. */
    public void initResources() {
        // Only reruns initMonthView. The base class's initResources is private, so this method
        // does not override it, and the base paints are not rebuilt.
        initMonthView();
    }

    /**
     * The base class left lunarPaint centred. Left alignment fits the x positions computed in
     * drawDay, which are left edges found by centring the measured text width in the cell.
     * lunarOffset is half the label's font height.
     */
    private void initMonthView() {
        weekendColor = getResources().getColor(R.color.c_gray4);
        Paint.FontMetricsInt fm = lunarPaint.getFontMetricsInt();
        lunarOffset = (fm.bottom - fm.top) / 2;
        lunarPaint.setTextAlign(Paint.Align.LEFT);
    }

    public MonthPage getCal() {
        return calendarInfo;
    }

    public void setCal(MonthPage calendarInfo) {
        this.calendarInfo = calendarInfo;
    }

    public void setCellHeight(float cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setSelectedDayByCal(Calendar calendar) {
        selectedDays.clear();
        // The cell number is the day of month plus firstWeekday, so the calendar is assumed to
        // fall in this page's month. The listener is told before the redraw is requested.
        selectedDays.add(calendarInfo.firstWeekday + calendar.get(Calendar.DATE));
        if (clickListener != null) {
            clickListener.onDateSelected(calendar);
        }
        invalidate();
    }

    public void selectToday() {
        selectedDays.clear();
        // Marks the first day of the page's month, not the current date. It reports that day with
        // the time of day left as DateTimeUtils.getCalendar returned it.
        selectedDays.add(calendarInfo.firstWeekday + 1);
        invalidate();
        final Calendar cal = DateTimeUtils.getCalendar();
        cal.set(calendarInfo.year, calendarInfo.month, 1);
        if (clickListener != null) {
            clickListener.onDateSelected(cal);
        }
    }

    @Override
    protected void onDayClick(int position) {
        if (calendarInfo == null) {
            return;
        }
        // Without a listener the click is ignored entirely, selection included.
        if (clickListener != null) {
            final Calendar cal = DateTimeUtils.getCalendar();
            // Cell 1 is gridStart, so the date is gridStart plus position minus 1 days; position
            // 10 gives gridStart + 9 days.
            cal.setTimeInMillis(calendarInfo.gridStart);
            cal.add(Calendar.DATE, position - 1);
            // Days inside the month's startTime..endTime become the selection. Leading or trailing
            // days from neighbouring months instead ask the page listener to turn the page.
            if (DateTimeUtils.isDateInRange(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), calendarInfo.startTime, calendarInfo.endTime)) {
                selectedDays.clear();
                selectedDays.add(position);
                invalidate();
                clickListener.onDateSelected(cal);
            } else if (pageChangeListener != null) {
                // Cells 1-6 sit in the first row, so an out-of-month day there belongs to the
                // previous month (direction 1); any later cell means the next month (direction 2).
                if (position <= 6) {//向前翻页
                    pageChangeListener.onPageChange(1, cal);
                } else {//向后翻页
                    pageChangeListener.onPageChange(2, cal);
                }
            }

        }
    }

    @Override
    protected int getPosition(float x, float y) {
        // Truncating x / cellWidth + 1 gives the 1-based column, and y / cellHeight gives the
        // 0-based row. With cellWidth 100 and cellHeight 80, x = 250 and y = 170 give 3 + 2 * 7 =
        // 17. cellWidth is set in drawDays, so this needs an earlier draw.
        return (int) (x / cellWidth + 1) + (int) (y / cellHeight) * 7;
    }

    @Override
    protected void drawDays() {
        if (calendarInfo == null) {
            return;
        }
        // Recomputed on each draw so that getPosition and drawEventMark use the current width.
        cellWidth = getWidth() / 7F;
        final Calendar cal = DateTimeUtils.getCalendar();
        cal.setTimeInMillis(calendarInfo.gridStart);

        for (int i = 1; i <= calendarInfo.cellCount; i++) {
            final int position = i - 1;
            final int col = position % 7;
            final int row = position / 7;
            // cal advances one day per cell, so each cell's date follows from gridStart without
            // being recomputed.
            drawDay(col, row, cal, i);
            cal.add(Calendar.DATE, 1);
        }

        if (monthData != null && monthData.getHasEventDay() != null) {
            for (Pair<Integer, Boolean> pair : monthData.getHasEventDay()) {
                // pair.first is a day of month, and adding firstWeekday turns it into a cell
                // number. A true second value draws the accent dot; false draws the dim one.
                int day = pair.first + calendarInfo.firstWeekday;
                if (pair.second) {
                    drawEventMark(day, accentColor);
                } else {
                    drawEventMark(day, dimColor);

                }
            }
        }
    }

    private void drawDay(int col, int row, Calendar cal, int date) {
        // See if we should grey out the date.
        final boolean inMonth = DateTimeUtils.isDateInRange(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE), calendarInfo.startTime, calendarInfo.endTime);
        // Paint colours are set at the start of every cell because drawDayText may have recoloured
        // the shared paints for the previous cell.
        if (!inMonth || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            dayPaint.setColor(weekendColor);
            lunarPaint.setColor(weekendColor);
        } else {
            dayPaint.setColor(primaryTextColor);
            lunarPaint.setColor(primaryTextColor);
        }

        final String day = "" + cal.get(Calendar.DATE);
        String lunar = "";
        boolean isFestival = false;

        // First choice of label. TextUtils.isEmpty also covers a missing key, which returns null.
        if (festivalMap != null) {
            lunar = festivalMap.get(WorkbenchUtils.getDateKey(cal));
            if (!TextUtils.isEmpty(lunar)) {
                isFestival = true;
            }
        }

        // Second choice is festival text from monthData, used only for dates inside the grid; the
        // lunar calendar text is the final fallback.
        if (TextUtils.isEmpty(lunar) && DateTimeUtils.isDateInRange(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE), calendarInfo.gridStart, calendarInfo.gridEnd)) {
            if (monthData != null) {
                lunar = monthData.getFestival(WorkbenchUtils.getDateKey(cal));
            }
        }
        if (TextUtils.isEmpty(lunar)) {
            lunar = LunarUtils.getInstance().getLunarText(cal.getTimeInMillis());
        }

        dayTextWidth = dayPaint.measureText(day);
        lunarTextWidth = lunarPaint.measureText(lunar);

        Paint.FontMetricsInt fm = dayPaint.getFontMetricsInt();
        // cellYCenter is the row top plus marginTop, and the baseline sits half the font height
        // plus twice leftPadding below it. Both texts are raised by a seventh of the cell height:
        // the day number sits lunarOffset above that line, and the label sits three quarters of
        // lunarOffset below it.
        final float cellYCenter = cellHeight * row + marginTop;
        final float MeasureTextYCenter = (fm.bottom - fm.top) / 2 + cellYCenter + leftPadding * 2;

        final int cellXCenter = (int) (col * cellWidth + (cellWidth - dayTextWidth) / 2);
        final int cellXLunarCenter = (int) (col * cellWidth + (cellWidth - lunarTextWidth) / 2);
        // Stored for drawWorkMark and drawDayText. leftPadding / 2 is integer division, so an odd
        // padding rounds down.
        dayCenterX = cellXCenter + dayTextWidth / 2;
        dayCenterY = cellYCenter + marginTop - leftPadding / 2;
        //画选中效果
        if (calendarInfo.month == currentCalendar.get(Calendar.MONTH) &&
                date == currentCalendar.get(Calendar.DAY_OF_MONTH) + calendarInfo.firstWeekday &&
                calendarInfo.year == currentCalendar.get(Calendar.YEAR)) {
            todayX = cellXCenter;
            todayY = MeasureTextYCenter;
            todayLunarX = cellXLunarCenter;
            drawSelectedLunar(lunar);
        }

        // Selected cells get the accent circle. Today's cell, when not selected, was already fully
        // drawn above. Every other cell gets plain text.
        if (selectedDays.contains(date)) {
            drawDayText(cellXCenter, MeasureTextYCenter, cal.get(Calendar.DATE), cellXLunarCenter, false, lunar);
        } else if (date == currentCalendar.get(Calendar.DAY_OF_MONTH) + calendarInfo.firstWeekday &&
                calendarInfo.month == currentCalendar.get(Calendar.MONTH) &&
                calendarInfo.year == currentCalendar.get(Calendar.YEAR)) {

        } else {
            canvas.drawText(day, cellXCenter, MeasureTextYCenter - cellHeight / 7 - lunarOffset, dayPaint);
            //画中间阴历
            canvas.drawText(lunar, cellXLunarCenter, MeasureTextYCenter - cellHeight / 7 + lunarOffset * 3 / 4, lunarPaint);
        }
        // Badges are skipped on days with a festivalMap entry, and a null from isWork means the
        // day has no work/rest marking.
        if (!isFestival && monthData != null) {
            Boolean isWork = monthData.isWork(cal.getTimeInMillis());
            if (isWork != null) {
                drawWorkMark(isWork);
            }
        }
    }

    private void drawWorkMark(boolean isWork) {
        String markText;
        if (isWork) {
            markText = "班";
            fillPaint.setColor(workColor);
        } else {
            markText = "休";
            fillPaint.setColor(restColor);
        }

        // The badge centre is moved right and up by the selection circle's radius (strokeWidth /
        // 2), then pulled back in by smallPadding.
        float cx = dayCenterX + (strokeWidth / 2) - smallPadding;
        float cy = dayCenterY - (strokeWidth / 2) - (smallPadding / 2);

        canvas.drawCircle(cx, cy, dotRadius, fillPaint);
        canvas.drawCircle(cx, cy, dotRadius, strokePaint);
        // ascent is negative and descent positive, so half of their absolute sum moves the
        // baseline down to centre the glyph on cy.
        float dy = Math.abs(markPaint.ascent() + markPaint.descent()) / 2 + smallPadding / 3;
        canvas.drawText(markText, cx, cy + dy, markPaint);
    }

    private void drawSelectedLunar(String lunar) {
        drawDayText(todayX, todayY, currentCalendar.get(Calendar.DATE), todayLunarX, true, lunar);
    }

    protected void drawDayText(float cellXCenter, float MeasureTextYCenter, int date, float xLunarCenter, boolean isLunar,
                               String lunar) {
        // isLunar = true paints today's look, a light grey circle with normal text; false paints
        // the selection, an accent circle with the selected text colour. The paint colours stay
        // changed after this method returns.
        if (isLunar) {
            selectionPaint.setColor(Color.parseColor("#ebebeb"));
            dayPaint.setColor(primaryTextColor);
            lunarPaint.setColor(primaryTextColor);
        } else {
            selectionPaint.setColor(accentColor);
            dayPaint.setColor(selectedTextColor);
            lunarPaint.setColor(selectedTextColor);
        }
        // The circle is centred on the cell's day centre raised by a seventh of the cell height,
        // with radius strokeWidth / 2. The text offsets match the plain case in drawDay.
        canvas.drawCircle(dayCenterX, dayCenterY - cellHeight / 7, strokeWidth / 2, selectionPaint);
        String day = date + "";
        canvas.drawText(day, cellXCenter, MeasureTextYCenter - cellHeight / 7 - lunarOffset, dayPaint);
        //画中间阴历
        canvas.drawText(lunar, xLunarCenter, MeasureTextYCenter - cellHeight / 7 + lunarOffset * 3 / 4, lunarPaint);
    }

    private void drawEventMark(int day, int color) {
        final int position = (day - 1);
        final int col = position % 7;
        final int row = position / 7;
        // dayTextWidth is whatever drawDay measured last, but it cancels out: cellXCenter + width
        // / 2 equals the column centre, col * cellWidth + cellWidth / 2, apart from the int
        // truncation.
        int cellXCenter = (int) (col * cellWidth + (cellWidth - dayTextWidth) / 2);
        final float x = cellXCenter + dayTextWidth / 2;
        // Places the dot below the text; drawDot then adds dotMargin * 4 / 3 and leftPadding more.
        final float y = cellHeight * row + marginTop + marginTop + AppUtils.dipToPxAppInt(2);
        drawDot(x, y, color);
    }

    @Override
    protected void drawDot(float x, float y, int color) {
        dotPaint.setColor(color);
        canvas.drawCircle(x, y + (dotMargin) * 4 / 3 + leftPadding, dotWidth, dotPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is weekCount rows of cellHeight, so calendarInfo and cellHeight must be set
        // before measuring. The width is taken from the spec whatever its mode.
        setMeasuredDimension(width, (int) (calendarInfo.weekCount * cellHeight));
    }

    public void setMonthData(MonthData monthData) {
        // The first call keeps the caller's object. Later calls copy event days and festivals into
        // it, and copy tips only when the new ones are non-null, so clearData acts on that first
        // object.
        if (this.monthData == null) {
            this.monthData = monthData;
        } else {
            this.monthData.setHasEventDay(monthData.getHasEventDay());
            this.monthData.setFestivals(monthData.getFestivals());
            if(monthData.getTipsMap() != null) {
                this.monthData.setTipsMap(monthData.getTipsMap());
            }
        }

        invalidate();
    }

    /**
     * Kept by reference and read again on every draw.
     */
    public void setFestivals(Map<Integer, String> festivalMap) {
        this.festivalMap = festivalMap;
        invalidate();
    }

    /**
     * Long presses do nothing on this view.
     */
    @Override
    protected void onLongPress(int position) {
    }

    public interface PageChangeListener {
        /**
         * direction is 1 for the previous page and 2 for the next; cal is the clicked date.
         */
        void onPageChange(int direction, Calendar cal);
    }

}
