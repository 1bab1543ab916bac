/*
 * Supplies one CalendarWeekView page per WeekInfo to a recycling pager and tracks the page bound
 * to each position, so selection, events and festival texts can be pushed to visible pages.
 * Requests aimed at a page that is not bound yet are stored in scrollPending, selectedCal and
 * selectedPosition. getView applies them when that position is bound, then resets selectedPosition
 * to -1. displayMode chooses a four-row or one-row layout for every page and sets the reported
 * content height. setSelectedDay can also start a short on/off blink of one tip cell.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.recycleadapter.RecyclingPagerAdapter;
import com.belrebex.core.widget.calendar.CalendarBaseView;
import com.belrebex.core.widget.calendar.CalendarWeekView;
import com.belrebex.core.widget.calendar.WeekInfo;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchEvent;
import com.belrebex.ysx.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CalendarWeekAdapter extends RecyclingPagerAdapter {

    /**
     * Delay in milliseconds between blink steps, so the six toggles happen at 420, 840 and so on
     * up to 2520 ms after the selection.
     */
    private static final long TIPS_BLINK_INTERVAL = 420L;

    private Context context;
    private List<WeekInfo> weeks;
    private boolean scrollPending;
    private boolean selectionChanged;
    /**
     * -1 means no stored request; getView resets it to -1 after applying one, so rebinding the
     * same position later does not redo the selection.
     */
    private int selectedPosition = -1;
    private Calendar selectedCal;
    private Map<Integer, CalendarWeekView> pageViews;
    private float dateHeight;
    private float itemHeight;
    /**
     * Counts blink steps: even counts show the tip, odd counts clear it, and the chain stops
     * reposting once the count reaches 6.
     */
    private int tipsBlinkCount = 0;
    //1为展开显示（4行），其他为单行
    private int displayMode = 1;
    private CalendarBaseView.CalendarClickListener clickListener;
    private CalendarWeekView.OnDayClickListener itemClickListener;
    //选中周及其选中项
    private WeekInfo selectedItem;
    /**
     * Passed to the page of the selected week; every other week's page gets 0.
     */
    private int currentSelected;
    private boolean forbidClick = false;

    public CalendarWeekAdapter(Context context, List<WeekInfo> weeks, CalendarBaseView.CalendarClickListener clickListener, CalendarWeekView.OnDayClickListener itemClickListener) {
        this.context = context;
        this.weeks = weeks;
        this.clickListener = clickListener;
        this.itemClickListener = itemClickListener;
        this.pageViews = new HashMap<>();
        this.itemHeight = context.getResources().getDimension(R.dimen.calendar_week_item_height);
        this.dateHeight = context.getResources().getDimension(R.dimen.calendar_week_date_height);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        CalendarWeekView pageView;
        if (convertView == null) {
            pageView = new CalendarWeekView(context);
        } else {
            pageView = (CalendarWeekView) convertView;
        }
        pageView.setForbidClick(forbidClick);
        pageViews.values().remove(pageView);
        pageViews.put(position, pageView);
        WeekInfo item = weeks.get(position);
        pageView.setCal(item);
        // Identity comparison, so the page is marked only when this exact WeekInfo object was
        // passed to setSelectedItem.
        if (item == selectedItem) {//当前选中周
            pageView.setItemCurrentSelected(currentSelected);
        } else {
            pageView.setItemCurrentSelected(0);//不是当前选中周
        }
        pageView.initResources();
        // Reset on each bind, so selectedPosition is cleared only by a request applied during this
        // call.
        selectionChanged = false;
        if (scrollPending && selectedPosition == position) {
            //scrollPending时选中滚到位置的第一天
            scrollPending = false;
            pageView.selectFirstDay();
            selectionChanged = true;
        }
        if (selectedCal != null && selectedPosition == position) {
            //选中指定日期后清除selectedCal
            pageView.setSelectedDayByCal(selectedCal);
            selectedCal = null;
            selectionChanged = true;
        }
        if (selectionChanged) {
            selectedPosition = -1;
        }
        pageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pageView.setHeaderMetrics(dateHeight, itemHeight);
        pageView.setOnCalendarClickListener(clickListener);
        pageView.setOnItemClickListener(itemClickListener);
        // New or recycled pages take the current row count here; setDisplayMode updates the pages
        // that are already bound.
        if (displayMode == 1) {
            pageView.setRows(4);
        } else {
            pageView.setRows(1);
        }
        return pageView;
    }

    @Override
    public int getCount() {
        return weeks.size();
    }

    /**
     * Selects the first day now if the page is bound, and leaves scrollPending set so the next
     * bind of this position selects it again.
     */
    public void selectPosition(int position) {
        scrollPending = true;
        selectedPosition = position;
        if (pageViews.containsKey(position)) {
            pageViews.get(position).selectFirstDay();
        }
    }
    //获取日历周的高度
    public int getContentHeight() {
        if (displayMode == 1) {
            // Expanded mode is the date row plus three item rows, so itemHeight 40 and dateHeight
            // 30 give 150; the int cast drops any fraction.
            return (int) (itemHeight * 3.0F + dateHeight);
        } else {
            return (int) dateHeight;
        }
    }

    /**
     * Unlike selectPosition, a bound page only refreshes its current selection now, while the
     * stored scrollPending makes the next bind of this position select its first day.
     */
    public void highlightPosition(int position) {
        scrollPending = true;
        selectedPosition = position;
        if (pageViews.containsKey(position)) {
            pageViews.get(position).refreshSelection();
        }
    }

    /**
     * The stored day is applied again at the next bind of this position even if the page is bound
     * now; the blink starts only for a bound page, with extendDisplay set and the four-row mode
     * active.
     */
    public void setSelectedDay(int position, Calendar selectCal, boolean extendDisplay) {
        selectedCal = selectCal;
        int curHour = selectCal.get(Calendar.HOUR_OF_DAY);
        selectedPosition = position;
        if (pageViews.containsKey(position)) {
            pageViews.get(position).setSelectedDayByCal(selectCal);
            if (extendDisplay && displayMode == 1) {
                //显示提示气泡时执行提示闪现动画
                CalendarWeekView calendarWeekView = pageViews.get(position);
                int day = selectCal.get(Calendar.DAY_OF_MONTH);
                // indexOf gives the day's column within this week, or -1 when this day of month is
                // not in the week, and then no blink starts.
                int dayIndex = calendarWeekView.getCal().dayNumbers.indexOf(day);
                if (-1 != dayIndex) {
                    // Cells run seven per row and the hour slot picks a row below the first one:
                    // column 2 with slot 1 gives 2 + 2 * 7 = 16.
                    dayIndex = dayIndex + (DateTimeUtils.getHourSlot(curHour) + 1) * 7;
                    // Restarting the count gives a new run of six steps.
                    tipsBlinkCount = 0;
                    postTipsBlink(calendarWeekView, dayIndex);
                }
            }
        }
    }

    private void postTipsBlink(CalendarWeekView weekView, int dayIndex) {
        ThreadUtils.postDelayed(() -> blinkTips(weekView, dayIndex), TIPS_BLINK_INTERVAL);
    }

    /**
     * Counts 0 to 5 alternate between showing dayIndex and clearing with 0, each step reposting
     * itself, so three flashes end with the tip cleared; the seventh call only increments the
     * counter and stops.
     */
    private void blinkTips(CalendarWeekView tips, int dayIndex) {
        if (tipsBlinkCount < 6) {
            if (tipsBlinkCount % 2 == 0) {
                tips.setTipsSelected(dayIndex);
            } else {
                tips.setTipsSelected(0);
            }
            postTipsBlink(tips, dayIndex);
        }
        tipsBlinkCount++;
    }

    /**
     * Like setCellTexts below, data for a position with no bound page is dropped.
     */
    public void setEvents(Map<Integer, WorkbenchEvent> eventMap, TreeMap<Long, Boolean> dayMap, int position) {
        if (pageViews.containsKey(position)) {
            pageViews.get(position).setEventData(eventMap, dayMap);
        }
    }

    public void setCellTexts(Map<Integer, String> festivalData, int position) {
        if (pageViews.containsKey(position)) {
            pageViews.get(position).setFestivalData(festivalData);
        }
    }

    /**
     * Changes rows on every bound page at once; pages bound later pick up the mode in getView.
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;
        for (CalendarWeekView view : pageViews.values()) {
            if (displayMode == 1) {
                view.setRows(4);
            } else {
                view.setRows(1);
            }
        }
    }

    public void setCurrentSelected(int currentSelected) {
        this.currentSelected = currentSelected;
    }

    public void setSelectedItem(WeekInfo selectedItem) {
        this.selectedItem = selectedItem;
    }
}
