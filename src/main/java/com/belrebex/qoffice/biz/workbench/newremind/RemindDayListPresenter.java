/*
 * Loads reminder details grouped by day for a time range and turns them into WorkBenchDayVO rows
 * for a RemindDayListView, either one row per day or one per month with placeholder rows for empty
 * months. Both loaders use the same cached grouped-by-day query on the data source. Each builds
 * the list in a map step and then hands it to the view, with loading shown before the fetch. Only
 * the day loader stores the range start in selectedTime, and loadInitialDays later uses that value
 * to pick the day bounds to reload.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.base.core.ErrorHandler;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.calendar.WorkbenchDataSource;
import com.belrebex.qoffice.biz.workbench.impl.WorkbenchRepositoryImpl;
import com.belrebex.qoffice.biz.workbench.model.main.WorkBenchDayVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RemindDayListPresenter extends BasePresenter<RemindDayListView> {

    /**
     * Created in the constructor; every load goes through its cached grouped-by-day query.
     */
    private WorkbenchDataSource dataSource;
    /**
     * Start of the last day range that loaded successfully. It stays 0 until the first success, so
     * calling loadInitialDays before then uses the bounds for time 0.
     */
    private long selectedTime;

    public RemindDayListPresenter() {
        this.dataSource = new WorkbenchRepositoryImpl();
    }


    public void loadRemindDays(long from, long to) {
        getView().showLoading();
        // The raw DisposableObserver makes onNext receive Object, hence the cast to the list that
        // buildDayList returns.
        addDisposable(dataSource.loadDetailsGroupedByDayCached(from, to).map(
                remindDayListTreeMap -> buildDayList(from, remindDayListTreeMap))
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        onDaysLoaded((List<WorkBenchDayVO>) o);
                    }

                    public void onDaysLoaded(List<WorkBenchDayVO> days) {
                        // Set only on success, so a failed load keeps the previous selection.
                        selectedTime = from;
                        getView().showDays(days);
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The handler reports a code and a message through the callback, and only
                        // the message is shown. Loading is hidden afterwards in every case.
                        ErrorHandler.handleMeetSignError(throwable, (integer, s) -> showErrorMessage(integer, s));
                        getView().hideLoading();
                    }

                    private void showErrorMessage(Integer integer, String s) {
                        getView().onMessage(s);
                    }

                    @Override
                    public void onComplete() {
                        //do nothing
                    }
                }));
    }

    /**
     * TreeMap keys ascend and each entry is inserted at index 0, so the result runs newest first:
     * keys 1, 2, 3 give rows 3, 2, 1. An empty or null map gives a single row built from code 5
     * and the range start instead. A row built from code 4 always closes the list.
     */
    private static List<WorkBenchDayVO> buildDayList(long from, TreeMap<Long, ? extends List> remindDayListTreeMap) throws Exception {
        List<WorkBenchDayVO> days = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(remindDayListTreeMap)) {
            for (Map.Entry<Long, ? extends List> entry : remindDayListTreeMap.entrySet()) {
                //按照从近到远，从上到下排列
                days.add(0, new WorkBenchDayVO(entry.getKey(), entry.getValue()));
            }
        } else {
            days.add(new WorkBenchDayVO(5, from));
        }
        days.add(new WorkBenchDayVO(4));
        return days;
    }

    public void loadMonthRemindDays(long from, long to) {
        getView().showLoading();
        // Note the argument order: buildMonthList takes to before from.
        addDisposable(dataSource.loadDetailsGroupedByDayCached(from, to).map(
                remindDayListTreeMap -> buildMonthList(to, from, remindDayListTreeMap))
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        onDaysLoaded((List<WorkBenchDayVO>) o);
                    }

                    public void onDaysLoaded(List<WorkBenchDayVO> days) {
                        getView().hideLoading();
                        getView().showDays(days);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Loading is hidden only inside the callback, so it stays shown unless the
                        // handler calls back.
                        ErrorHandler.handleMeetSignError(throwable, (integer, s) -> showErrorMessage(integer, s));
                    }

                    private void showErrorMessage(Integer integer, String s) {
                        getView().hideLoading();
                        getView().onMessage(s);
                    }

                    @Override
                    public void onComplete() {
                        //do nothing
                    }
                }));
    }

    /**
     * monthTimes holds each month from `from` up to, but not including, the month that contains
     * `to`. Each record removes its own month and turns any earlier listed months into empty-month
     * rows built from code 5. Example, from 1 Jan, to 15 Apr, records in Feb and Mar: monthTimes
     * is Jan, Feb, Mar. The Feb record finds index 1, so empty Jan is prepended, Jan and Feb are
     * removed, and Feb is prepended. The Mar record finds index 0. The result is Mar, Feb, empty
     * Jan, then the code 4 row.
     */
    private static List<WorkBenchDayVO> buildMonthList(long to, long from, TreeMap<Long, ? extends List> remindDayListTreeMap) throws Exception {
        //构造月列表
        List<WorkBenchDayVO> months = new ArrayList<>();
        List<Long> monthTimes = new ArrayList<>();
        long end = DateTimeUtils.getMonthStart(to);
        Calendar calendar = DateTimeUtils.getCalendar();
        calendar.setTimeInMillis(from);
        while (calendar.getTimeInMillis() < end) {
            monthTimes.add(calendar.getTimeInMillis());
            calendar.add(Calendar.MONTH, 1);
        }
        if (CollectionUtils.isNotEmpty(remindDayListTreeMap)) {
            for (Map.Entry<Long, ? extends List> entry : remindDayListTreeMap.entrySet()) {
                //构造空月view
                int index = monthTimes.indexOf(DateTimeUtils.getMonthStart(entry.getKey()));
                if (index != -1) {
                    if (index == 0) {
                        //该月有记录，移出空月列表
                        monthTimes.remove(index);
                    } else {
                        //倒叙显示
                        for (int i = 0; i < index; i++) {
                            months.add(0, new WorkBenchDayVO(5, monthTimes.get(0)));
                            monthTimes.remove(0);
                        }
                        //该月有记录，移出空月列表
                        monthTimes.remove(0);
                    }
                }

                //顺序为从近到远，从上到下排列
                months.add(0, new WorkBenchDayVO(entry.getKey(), entry.getValue()));
            }
        } else {
            // With no records, every listed month becomes an empty-month row, newest first.
            for (Long monthTime : monthTimes) {
                months.add(0, new WorkBenchDayVO(5, monthTime));
            }
        }
        months.add(new WorkBenchDayVO(4));
        return months;
    }

    public void loadInitialDays() {
        // Uses the pair WorkbenchUtils returns for the stored time, with the first element as the
        // start. The view is told that start before the reload begins.
        long[] bounds = WorkbenchUtils.getDayBounds(selectedTime);
        getView().setSelectedTime(bounds[0]);
        loadRemindDays(bounds[0], bounds[1]);
    }

}
