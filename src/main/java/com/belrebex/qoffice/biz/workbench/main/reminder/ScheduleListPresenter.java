/*
 * Loads schedule list entries for date ranges from the workbench repository and hands them to a
 * ScheduleListView. loadMonthSchedules and loadScheduleGroups both use an end 183 days after today
 * and a start of the first day of the current month; in loadScheduleGroups that start is only the
 * grouping boundary, since its query begins at the caller's time. loadSchedules takes its whole
 * range from the caller. loadScheduleGroups also reshapes the result, adding a type 4 placeholder
 * for each month between the requested time and the current month. Failures are turned into a
 * message by ErrorMessages and shown through the view.
 */
package com.belrebex.qoffice.biz.workbench.main.reminder;

import android.util.Pair;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.workbench.calendar.WorkbenchDataSource;
import com.belrebex.qoffice.biz.workbench.impl.WorkbenchRepositoryImpl;
import com.belrebex.qoffice.biz.workbench.model.main.ScheduleListVo;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScheduleListPresenter extends BasePresenter<ScheduleListView> {
    private WorkbenchDataSource dataSource = new WorkbenchRepositoryImpl();

    /**
     * when showError is false a failed load is not reported to the view at all
     */
    public void loadMonthSchedules(final boolean showError) {
        Calendar c = DateTimeUtils.today();
        // 6 and 5 are Calendar.DAY_OF_YEAR and DAY_OF_MONTH. Example: today 15 March gives end 14
        // September (+183 days); stepping back 183 days returns to 15 March, and day 1 makes begin
        // 1 March
        c.add(6, 183);
        long end = c.getTimeInMillis();
        c.add(6, -183);
        c.set(5, 1);
        long begin = c.getTimeInMillis();
        subscribeWithLoading(this.dataSource.loadScheduleList(begin, end), new Callback2<List<ScheduleListVo>>() {
            @Override
            public void onSuccess(List<ScheduleListVo> data) {
                ScheduleListPresenter.this.getView().showSchedules(data);
            }

            @Override
            public void onError(Throwable e) {
                if (showError) {
                    ErrorMessages.handleError(e, (code, message) -> showErrorMessage(code, message));
                }
            }

            private void showErrorMessage(Integer code, String message) {
                ScheduleListPresenter.this.getView().showError(message);
            }
        }, false);
    }

    /**
     * errors here are always shown, and time is handed to showSchedulesAt along with the data
     */
    public void loadSchedules(final long time, long end) {
        subscribeWithLoading(this.dataSource.loadScheduleList(time, end), new Callback2<List<ScheduleListVo>>() {
            @Override
            public void onSuccess(List<ScheduleListVo> data) {
                ScheduleListPresenter.this.getView().showSchedulesAt(data, time);
            }

            private void showErrorMessage(Integer code, String message) {
                ScheduleListPresenter.this.getView().showError(message);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMessages.handleError(e, (code, message) -> showErrorMessage(code, message));
            }
        }, false);
    }

    /**
     * end and monthBegin are computed as in loadMonthSchedules, but the query starts at the
     * caller's time; placeholders appear only when time lies before monthBegin
     */
    public void loadScheduleGroups(final long time) {
        Calendar c = DateTimeUtils.today();
        c.add(6, 183);
        long end = c.getTimeInMillis();
        c.add(6, -183);
        c.set(5, 1);
        final long monthBegin = c.getTimeInMillis();
        // uses subscribe rather than subscribeWithLoading, unlike the other two loads
        subscribe(this.dataSource.loadScheduleList(time, end), new Callback2<List<ScheduleListVo>>() {
            @Override
            public void onSuccess(List<ScheduleListVo> data) {
                // look for the first month entry older than the current month
                int hasAnchor = 0;
                // anchorPos ends as the index of the first matching entry, or data.size() when
                // none matches; only type 1 entries are compared, through the Long second value of
                // their Pair
                int anchorPos = 0;
                Iterator<ScheduleListVo> it = data.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ScheduleListVo vo = it.next();
                    if (vo.getType() == 1 && (Long) ((Pair) vo.getData()).second < monthBegin) {
                        hasAnchor = 1;
                        break;
                    }
                    anchorPos++;
                }
                // one placeholder per month between the requested time and the current month
                Calendar month = DateTimeUtils.getCalendar();
                List<ScheduleListVo> emptyMonthList = new ArrayList<>();
                Map<Long, List<ScheduleListVo>> monthMap = new LinkedHashMap<>();
                month.setTimeInMillis(monthBegin);
                // 2 is Calendar.MONTH, so placeholders start one month before the current month.
                // Example: monthBegin 1 March and time 10 December give 1 February and 1 January;
                // 1 December is below time and ends the loop
                month.add(2, -1);
                while (month.getTimeInMillis() >= time) {
                    ScheduleListVo emptyMonth = new ScheduleListVo();
                    emptyMonth.setType(4);
                    emptyMonth.setData(Long.valueOf(month.getTimeInMillis()));
                    // with an anchor, each placeholder opens its own bucket keyed by its month
                    // start, and the LinkedHashMap keeps the buckets newest first; without one,
                    // placeholders are only collected for appending
                    if (hasAnchor != 0) {
                        List<ScheduleListVo> arrayList = new ArrayList<>();
                        arrayList.add(emptyMonth);
                        monthMap.put(Long.valueOf(month.getTimeInMillis()), arrayList);
                    } else {
                        emptyMonthList.add(emptyMonth);
                    }
                    month.add(2, -1);
                }
                if (hasAnchor != 0) {
                    // entries before the anchor stay in place; result is a subList view of data,
                    // so the addAll calls below insert into data itself
                    List<ScheduleListVo> result = data.subList(0, anchorPos);
                    for (ScheduleListVo vo : data.subList(anchorPos, data.size())) {
                        // types 1 and 2 take their time from the Pair or the remind time; any
                        // other type keeps curTime 0
                        long curTime = 0;
                        if (vo.getType() == 1) {
                            curTime = (Long) ((Pair) vo.getData()).second;
                        } else if (vo.getType() == 2) {
                            curTime = ((WorkbenchDetailVo) vo.getData()).getRemindTime();
                        }
                        // an entry is kept only if DateTimeUtils.getMonthStart of its time equals
                        // a bucket key; otherwise it is left out of result
                        List<ScheduleListVo> mothList = monthMap.get(Long.valueOf(DateTimeUtils.getMonthStart(curTime)));
                        if (!CollectionUtils.isEmpty(mothList)) {
                            // a month with real entries drops its placeholder
                            if (mothList.get(0).getType() == 4) {
                                mothList.remove(0);
                            }
                            mothList.add(vo);
                        }
                    }
                    // buckets go in newest month first, each holding either its placeholder or its
                    // real entries
                    for (Map.Entry<Long, List<ScheduleListVo>> entry : monthMap.entrySet()) {
                        result.addAll(entry.getValue());
                    }
                    ScheduleListPresenter.this.getView().showGroupedSchedules(result);
                    return;
                }
                // no anchor: data is shown whole, with every placeholder appended after it, newest
                // month first
                data.addAll(emptyMonthList);
                ScheduleListPresenter.this.getView().showGroupedSchedules(data);
            }

            private void showErrorMessage(Integer code, String message) {
                ScheduleListPresenter.this.getView().showError(message);
            }

            @Override
            public void onError(Throwable e) {
                // unlike loadMonthSchedules, failures here are always reported
                ErrorMessages.handleError(e, (code, message) -> showErrorMessage(code, message));
            }
        });
    }
}
