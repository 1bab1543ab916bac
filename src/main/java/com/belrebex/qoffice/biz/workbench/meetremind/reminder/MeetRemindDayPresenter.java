/*
 * Builds the workbench list of days or months from details grouped by day, fetched through a
 * WorkbenchRepositoryImpl, and passes it to the MeetRemindDayContract view. Both loads map the
 * grouped TreeMap into WorkBenchDayVO entries, putting later keys first, filling periods that have
 * no data with entries built from 5, and ending with one entry built from 4. A successful
 * loadDayList records its range start in selectedTime, which refresh reads to reload that month;
 * release must be the last call.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.reminder;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.RxUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.calendar.WorkbenchDataSource;
import com.belrebex.qoffice.biz.workbench.impl.WorkbenchRepositoryImpl;
import com.belrebex.qoffice.biz.workbench.model.main.WorkBenchDayVO;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MeetRemindDayPresenter {

    private MeetRemindDayContract.View2 view;
    private CompositeDisposable disposables;

    private WorkbenchDataSource dayService;

    /**
     * Set only by a successful loadDayList, to its startDayTime. It stays 0 until then, so a
     * refresh before any load passes 0 to getMonthRange.
     */
    private long selectedTime;

    public MeetRemindDayPresenter(MeetRemindDayContract.View2 view) {
        this.view = view;
        this.dayService = new WorkbenchRepositoryImpl();
        disposables = RxUtils.ensureNotDisposed(disposables);
    }

    public void loadDayList(long startDayTime, long endDayTime) {
        view.showLoading();
        // The map step turns the grouped TreeMap into the list before the thread transformer is
        // applied, so an exception from buildDaysFromMap arrives in onError.
        disposables.add(dayService.loadDetailsGroupedByDay(startDayTime, endDayTime)
                .map(detailGroupsMap -> buildDaysFromMap(startDayTime, detailGroupsMap))
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<List<WorkBenchDayVO>>() {
                    @Override
                    public void onNext(List<WorkBenchDayVO> workBenchList) {
                        view.hideLoading();
                        // selectedTime changes only after data arrives, so a failed load leaves
                        // the previous month for refresh.
                        selectedTime = startDayTime;
                        view.showDayList(workBenchList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorMessages.handleMeetSignError(throwable, this::showErrorMessage);
                    }

                    private void showErrorMessage(Integer code, String errorMessage) {
                        view.hideLoading();
                        view.onMessage(errorMessage);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Inserting each entry at index 0 reverses the TreeMap's ascending key order, so the list runs
     * from the latest day to the earliest. For example, keys 1, 2, 3 give entries 3, 2, 1 followed
     * by the entry built from 4.
     */
    private static List<WorkBenchDayVO> buildDaysFromMap(long todayStar, TreeMap<Long, ? extends List> workbenchMap) throws Exception {
        List<WorkBenchDayVO> workBenchList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(workbenchMap)) {
            for (Map.Entry<Long, ? extends List> entry : workbenchMap.entrySet()) {
                workBenchList.add(0, new WorkBenchDayVO(entry.getKey(), entry.getValue()));
            }
        } else {
            // An empty map yields one entry built from 5 and todayStar instead, so the result
            // always holds at least two items.
            workBenchList.add(new WorkBenchDayVO(5, todayStar));
        }
        // Appended after the loop, so this entry always sits last, whatever the data.
        workBenchList.add(new WorkBenchDayVO(4));
        return workBenchList;
    }

    public void loadMonthList(long startDayTime, long endDayTime) {
        view.showLoading();
        disposables.add(dayService.loadDetailsGroupedByDay(startDayTime, endDayTime)
                .map(workbenchMap -> buildMonthDays(endDayTime, startDayTime, workbenchMap))
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<List<WorkBenchDayVO>>() {
                    @Override
                    public void onNext(List<WorkBenchDayVO> workBenchList) {
                        view.hideLoading();
                        view.showDayList(workBenchList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorMessages.handleMeetSignError(throwable, this::showErrorMessage);
                    }

                    private void showErrorMessage(Integer code, String errorMessage) {
                        view.hideLoading();
                        view.onMessage(errorMessage);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private static List<WorkBenchDayVO> buildMonthDays(long endDayTime, long startDayTime,
                                                       TreeMap<Long, ? extends List> detailGroups) throws Exception {
        List<WorkBenchDayVO> workBenchList = new ArrayList<>();
        List<Long> monthList = new ArrayList<>();
        // endMonth is the start of the month holding endDayTime, and months are collected from
        // startDayTime up to but not including it. Each value keeps startDayTime's day and time,
        // so the indexOf match below only works when startDayTime is itself a month start.
        long endMonth = DateTimeUtils.getMonthStart(endDayTime);
        Calendar calendar = DateTimeUtils.getCalendar();
        calendar.setTimeInMillis(startDayTime);
        // Example: a start on Jan 1 and an end on Mar 15 give endMonth Mar 1, so monthList holds
        // Jan 1 and Feb 1.
        while (calendar.getTimeInMillis() < endMonth) {
            monthList.add(calendar.getTimeInMillis());
            calendar.add(Calendar.MONTH, 1);
        }
        if (CollectionUtils.isNotEmpty(detailGroups)) {
            for (Map.Entry<Long, ? extends List> entry : detailGroups.entrySet()) {
                // index is -1 when the key's month was never collected (for example, the month of
                // endDayTime) or was already removed by an earlier key in the same month. In that
                // case only the entry itself is added.
                int index = monthList.indexOf(DateTimeUtils.getMonthStart(entry.getKey()));
                if (index != -1) {
                    // Months before the matched one have no data: each is added at the front as an
                    // entry built from 5 and removed, and then the matched month is removed too.
                    // Example: with monthList Jan, Feb, Mar and a first key in Mar, index 2 adds
                    // fillers for Jan and Feb and then removes Mar, leaving the list empty.
                    if (index == 0) {
                        monthList.remove(0);
                    } else {
                        // 补上没有数据的月份
                        for (int i = 0; i < index; i++) {
                            workBenchList.add(0, new WorkBenchDayVO(5, monthList.get(0)));
                            monthList.remove(0);
                        }
                        monthList.remove(0);
                    }
                }
                // Every key adds its own entry at the front, matched or not. Months still left in
                // monthList after the last key get no filler.
                workBenchList.add(0, new WorkBenchDayVO(entry.getKey(), entry.getValue()));
            }
        } else {
            // With no data, each collected month becomes an entry built from 5, and front
            // insertion again puts the latest month first.
            for (Long aLong : monthList) {
                workBenchList.add(0, new WorkBenchDayVO(5, aLong));
            }
        }
        // As in buildDaysFromMap, the entry built from 4 always ends the list.
        workBenchList.add(new WorkBenchDayVO(4));
        return workBenchList;
    }

    public void refresh() {
        // getMonthRange gives the start at index 0 and the end at index 1. The start is shown and
        // then passed to loadDayList, which sets selectedTime to it again on success.
        long[] monthTime = WorkbenchUtils.getMonthRange(selectedTime);
        view.showSelectedTime(monthTime[0]);
        loadDayList(monthTime[0], monthTime[1]);
    }

    /**
     * After this, view is null, so no load or refresh may follow.
     */
    public void release() {
        RxUtils.dispose(disposables);
        view = null;
    }
}
