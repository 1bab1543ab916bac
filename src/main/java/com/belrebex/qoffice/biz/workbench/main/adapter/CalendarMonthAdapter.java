/*
 * Supplies one CalendarMonthView page per MonthPage to a recycling pager. It keeps a map from each
 * position to the page currently bound there, so callers can push selection, month data and cell
 * texts to a visible page by position. A selection requested before its page exists is stored in
 * pendingSelect or selectedCal together with selectedPosition. getView applies it the next time
 * that position is bound. selectPosition and setSelectedDay share selectedPosition, so whichever
 * is called later decides which position the stored request targets.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.belrebex.component.widget.recycleadapter.RecyclingPagerAdapter;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.widget.calendar.CalendarBaseView;
import com.belrebex.core.widget.calendar.CalendarMonthView;
import com.belrebex.core.widget.calendar.MonthPage;
import com.belrebex.qoffice.biz.workbench.model.main.MonthData;
import com.belrebex.ysx.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarMonthAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<MonthPage> months;
    /**
     * Set by selectPosition and cleared only when getView binds selectedPosition, so a page that
     * was already visible selects today again when it is next rebound.
     */
    private boolean pendingSelect;
    private int selectedPosition;
    private Calendar today;
    private Calendar selectedCal;
    /**
     * Maps a position to the page now showing it; a missing key means that month has no page, and
     * the push methods below then do nothing.
     */
    private Map<Integer, CalendarMonthView> pageViews;
    /**
     * Pixel height of one week row, read once from resources; it sizes every page's cells and
     * getPageOffset.
     */
    private int cellHeight;

    private CalendarBaseView.CalendarClickListener clickListener;
    private CalendarMonthView.PageChangeListener pageChangeListener;

    public CalendarMonthAdapter(Context context, List<MonthPage> months, CalendarBaseView.CalendarClickListener clickListener, CalendarMonthView.PageChangeListener pageChangeListener) {
        this.context = context;
        this.months = months;
        today = DateTimeUtils.getCalendar();
        today.setTimeInMillis(System.currentTimeMillis());
        this.clickListener = clickListener;
        this.pageChangeListener = pageChangeListener;
        this.pageViews = new HashMap<>();
        cellHeight = context.getResources().getDimensionPixelSize(R.dimen.calendar_cell_height);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        CalendarMonthView pageView;
        if (convertView == null) {
            pageView = new CalendarMonthView(context);
        } else {
            pageView = (CalendarMonthView) convertView;
        }
        // A recycled view is first unmapped from its old positions, so later calls for an old
        // position do not reach a view that now shows another month.
        pageViews.values().remove(pageView);
        pageViews.put(position, pageView);
        pageView.setCal(months.get(position));
        pageView.initResources();
        // The selection steps run after setCal and initResources, so they act on the page already
        // holding this position's month; both pending requests are applied here, today first and
        // then the stored day.
        if (pendingSelect && selectedPosition == position) {
            //月页创建前请求的选中，在此补做
            pageView.selectToday();
            pendingSelect = false;
        }
        // selectedCal is cleared once applied, so a later rebind of this position does not reapply
        // an old selection.
        if (selectedCal != null && selectedPosition == position) {
            //如果当前有指定选中天，则选中
            pageView.setSelectedDayByCal(selectedCal);
            selectedCal = null;
        }
        pageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pageView.setCellHeight(cellHeight);
        pageView.setOnCalendarClickListener(clickListener);
        pageView.setPageChangeListener(pageChangeListener);
        return pageView;
    }

    @Override
    public int getCount() {
        return months.size();
    }

    /**
     * Applies the day at once when the page is mapped and also stores it, so the next bind of this
     * position applies it again before clearing it.
     */
    public void setSelectedDay(int position, Calendar selectCal) {
        selectedCal = selectCal;
        selectedPosition = position;
        if (pageViews.containsKey(position)) {
            pageViews.get(position).setSelectedDayByCal(selectCal);
        }
    }

    public void selectPosition(int position) {
        pendingSelect = true;
        selectedPosition = position;
        if (pageViews.containsKey(position)) {
            pageViews.get(position).selectToday();
        }
    }


    /**
     * Month data for a position with no mapped page is dropped; nothing here keeps it for a later
     * getView, so callers must resend it once the page is bound.
     */
    public void bindMonthData(MonthData data, int position) {
        if (pageViews.containsKey(position)) {
            pageViews.get(position).setMonthData(data);
        }
    }

    public void setCellTexts(Map<Integer, String> festivalData, int position) {
        if (pageViews.containsKey(position)) {
            pageViews.get(position).setFestivals(festivalData);
        }
    }

    /**
     * Height of a month page is its row count times the row height: a MonthPage with weekCount 5
     * and a cellHeight of 48 px gives 240.
     */
    public int getPageOffset(int position) {
        return months.get(position).weekCount * cellHeight;
    }
}
