/*
 * Loads workbench items for a date range from WorkBenchClient and reshapes them into TreeMaps
 * keyed by day, as Observables that run their private do* method on each subscription once
 * isThereInternetConnection(emitter) passes. Server results first go through
 * WorkbenchUtils.removeUnsupportedDetails and WorkbenchMapper; doLoadWorkbenchByType always, and
 * doLoadWorkbench unless onlyFromRemote is set, then expand the returned reminds with
 * fillWorkbenchMap, which uses ScheduleRepeatCalculator to place one copy per occurrence.
 * doLoadWorkbench also merges holidays, builds a holiday flag map and rewrites the range in
 * WorkbenchLocalStore. A nonzero client return code becomes an AceException on onError.
 */
package com.belrebex.qoffice.biz.workbench.meetinvite;

import android.text.TextUtils;
import android.util.Pair;

import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;
import com.belrebex.protocol.workbench.WorkBenchClient;
import com.belrebex.qoffice.biz.schedule.ScheduleRepeatCalculator;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.calendar.WorkbenchLocalStore;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.mapper.WorkbenchMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WorkbenchRepository extends NetworkChecker {

    private static WorkbenchRepository instance;
    /**
     * Day-list ordering from WorkbenchUtils.getDefaultComparator, set once in the constructor and
     * applied only in doLoadWorkbenchByType.
     */
    private Comparator<WorkbenchDetailVo> comparator;

    private WorkbenchRepository() {
        comparator = WorkbenchUtils.getDefaultComparator();
    }

    public static WorkbenchRepository getInstance() {
        if (instance == null) {
            instance = new WorkbenchRepository();
        }
        return instance;
    }

    /**
     * Emits one Pair: the first map holds each day's items, the second marks days carrying a
     * holiday work type. Passing onlyFromRemote skips remind expansion and the local store write.
     */
    public Observable<Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>>> loadWorkbench(long queryStart, long queryEnd, boolean onlyFromRemote) {
        return Observable.create(emitter -> doLoadWorkbench(queryStart, queryEnd, onlyFromRemote, emitter));
    }

    @SuppressWarnings("unchecked")
    private void doLoadWorkbench(final long queryStart, final long queryEnd, boolean onlyFromRemote, ObservableEmitter<Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>>> emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            // The server receives one zero-valued key per day of the range from createDateMap, and
            // fills dateMap, reminds and holidays as out-parameters.
            TreeMap<Long, Integer> timestamps = createDateMap(queryStart, queryEnd);
            TreeMap<Long, ArrayList<WorkBenchDetail>> dateMap = new TreeMap<>();
            ArrayList<WorkBenchDetail> reminds = new ArrayList<>();
            ArrayList<ContentDetail> holidays = new ArrayList<>();
            ArrayList<WorkbenchDetailVo> all = new ArrayList<>();

            int ret = WorkBenchClient.get().newGetWorkBenchList(
                    timestamps, true, dateMap, reminds, holidays);
            if (ret == 0) {
                WorkbenchUtils.removeUnsupportedDetails(dateMap);
                TreeMap<Long, Boolean> holidayMap = new TreeMap<>();
                TreeMap<Long, ArrayList<WorkbenchDetailVo>> dbsMap = new TreeMap<>();

                // Every mapped item also goes into all, which later feeds the local store; dbsMap
                // and all hold the same item objects.
                for (Map.Entry<Long, ArrayList<WorkBenchDetail>> entry : dateMap.entrySet()) {
                    ArrayList<WorkbenchDetailVo> dbs = WorkbenchMapper.INSTANCE.aceToVos(entry.getValue());
                    dbsMap.put(entry.getKey(), dbs);
                    all.addAll(dbs);
                }

                // A holiday entry with work type 1 maps to true and any other nonzero type to
                // false, while type 0 adds no flag; an entry with an empty title can still set its
                // flag before it is skipped as a list item.
                for (ContentDetail detail : holidays) {
                    if (detail.getHolidayWorkType() != 0) {
                        holidayMap.put(detail.getRemindTime(), detail.getHolidayWorkType() == 1);
                    }

                    if (TextUtils.isEmpty(detail.getTitle())) {
                        continue;
                    }
                    WorkbenchDetailVo db = WorkbenchMapper.INSTANCE.scheduleToVo(detail);
                    ArrayList<WorkbenchDetailVo> dbs;
                    // Titled holidays are keyed by their raw remind time and inserted at index 0,
                    // so on a day that already has items the holiday comes first; otherwise it
                    // starts a new one-item list.
                    if (dbsMap.containsKey(detail.getRemindTime())) {
                        dbs = dbsMap.get(detail.getRemindTime());
                        dbs.add(0, db);
                    } else {
                        dbs = new ArrayList<>();
                        dbs.add(db);
                        dbsMap.put(detail.getRemindTime(), dbs);
                    }
                    all.add(db);
                }

                if (!onlyFromRemote) {
                    fillWorkbenchMap(reminds, queryStart, queryEnd, dbsMap, all);
                }

                emitter.onNext(new Pair<>(dbsMap, holidayMap));
                emitter.onComplete();

                // These store calls run after onComplete, so the subscriber already has its data
                // and an exception here can no longer reach its onError. Rows from queryStart to
                // the end of queryEnd's day are deleted through deleteByRemindTime before all is
                // passed to updateLargeType.
                if (!onlyFromRemote) {
                    WorkbenchLocalStore store = CoreManager.getInstance().getWorkbenchLocalStore();
                    store.deleteByRemindTime(queryStart, DateTimeUtils.getDayEnd(queryEnd), 0);
                    store.updateLargeType(WorkbenchMapper.INSTANCE.voToDbs(all), 0);
                }
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

    public Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadWorkbenchByType(long queryStart, long queryEnd, int type) {
        return Observable.create(emitter -> doLoadWorkbenchByType(type, queryStart, queryEnd, emitter));
    }

    @SuppressWarnings("unchecked")
    private void doLoadWorkbenchByType(int type, long queryStart, long queryEnd, ObservableEmitter<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            TreeMap<Long, ArrayList<WorkBenchDetail>> dateMap = new TreeMap<>();
            ArrayList<WorkBenchDetail> reminds = new ArrayList<>();
            ArrayList<Integer> bizTypes = new ArrayList<>();
            bizTypes.add(type);
            ArrayList<WorkbenchDetailVo> all = new ArrayList<>();

            int ret = WorkBenchClient.get().getWorkBenchListByType(
                    queryStart, queryEnd, bizTypes, dateMap, reminds);
            if (ret == 0) {
                WorkbenchUtils.removeUnsupportedDetails(dateMap);
                TreeMap<Long, ArrayList<WorkbenchDetailVo>> dbsMap = new TreeMap<>();

                for (Map.Entry<Long, ArrayList<WorkBenchDetail>> entry : dateMap.entrySet()) {
                    ArrayList<WorkbenchDetailVo> dbs = WorkbenchMapper.INSTANCE.aceToVos(entry.getValue());
                    dbsMap.put(entry.getKey(), dbs);
                    all.addAll(dbs);
                }

                fillWorkbenchMap(reminds, queryStart, queryEnd, dbsMap, all);
                for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> entry : dbsMap.entrySet()) {
                    Collections.sort(entry.getValue(), comparator);
                }

                emitter.onNext(dbsMap);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

    /**
     * The schedules of other users (a team's members, or the person an assistant works for) in
     * the range, grouped by day like the own workbench.
     */
    public Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadUserSchedules(ArrayList<String> uids, long queryStart, long queryEnd) {
        return Observable.create(emitter -> doLoadUserSchedules(uids, queryStart, queryEnd, emitter));
    }

    /**
     * Returns the server's day grouping after filtering and mapping only; no reminds are expanded,
     * no holidays merged and no sort applied.
     */
    private void doLoadUserSchedules(ArrayList<String> uids, long queryStart, long queryEnd, ObservableEmitter<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            TreeMap<Long, ArrayList<WorkBenchDetail>> dateMap = new TreeMap<>();
            int ret = WorkBenchClient.get().getUserTeamSchedules(uids, queryStart, queryEnd, dateMap);
            if (ret == 0) {
                WorkbenchUtils.removeUnsupportedDetails(dateMap);
                TreeMap<Long, ArrayList<WorkbenchDetailVo>> dbsMap = new TreeMap<>();
                for (Map.Entry<Long, ArrayList<WorkBenchDetail>> entry : dateMap.entrySet()) {
                    dbsMap.put(entry.getKey(), WorkbenchMapper.INSTANCE.aceToVos(entry.getValue()));
                }
                emitter.onNext(dbsMap);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

    public Observable<TreeMap<Long, UserRosterInfo>> loadUserRoster(long orgId, long queryStart, long queryEnd) {
        return Observable.create(emitter -> doLoadUserRoster(orgId, queryStart, queryEnd, emitter));
    }

    /**
     * The client fills map in place, and it is emitted unchanged on return code 0.
     */
    private void doLoadUserRoster(long orgId, long queryStart, long queryEnd, ObservableEmitter<TreeMap<Long, UserRosterInfo>> emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            TreeMap<Long, UserRosterInfo> map = new TreeMap<>();
            int ret = WorkBenchClient.get().getUserRosterByTime(orgId, queryStart, queryEnd, map);
            if (ret == 0) {
                emitter.onNext(map);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

    // Expands each remind into one item per occurrence in the range, grouped by day
    private void fillWorkbenchMap(
            ArrayList<WorkBenchDetail> reminds,
            long queryStart,
            long queryEnd,
            TreeMap<Long, ArrayList<WorkbenchDetailVo>> dbsMap,
            ArrayList<WorkbenchDetailVo> all) {
        // Each remind's content is mapped once into a template carrying the read, cancel and
        // update status, which is then cloned per occurrence.
        for (WorkBenchDetail detail : reminds) {
            WorkbenchDetailVo db = WorkbenchMapper.INSTANCE.scheduleToVo(detail.getContentDetail());
            db.setReadStatus(detail.getReadStatus());
            db.setCancelStatus(detail.getCancelStatus());
            db.setUpdateStatus(detail.getUpdateStatus());

            // The upper bound is stretched to the end of queryEnd's day so an occurrence later on
            // the last day still counts; a null list means the remind is skipped entirely.
            List<Long> repeatTimes = ScheduleRepeatCalculator
                    .getRepeatTimes(queryStart, DateTimeUtils.getDayEnd(queryEnd), detail.getContentDetail());
            if (repeatTimes == null) {
                continue;
            }
            for (Long ts : repeatTimes) {
                // Each occurrence is cloned from the template and then given the occurrence
                // timestamp as its remind time; if getRepeatTimes returns 09:00 on each of three
                // days, three clones go into all and one into each day-start list.
                WorkbenchDetailVo occurrence = db.clone();
                occurrence.setRemindTime(ts);
                all.add(occurrence);
                // The key is the day start of the occurrence, and the occurrence is appended after
                // any items already in that day's list.
                long observerKey = DateTimeUtils.getDayStart(ts);
                if (dbsMap.containsKey(observerKey)) {
                    ArrayList<WorkbenchDetailVo> work = dbsMap.get(observerKey);
                    work.add(occurrence);
                } else {
                    ArrayList<WorkbenchDetailVo> work = new ArrayList<>();
                    work.add(occurrence);
                    dbsMap.put(observerKey, work);
                }
            }
        }
    }

    // One zero entry per day from the start day to the end day
    private TreeMap<Long, Integer> createDateMap(long queryStart, long queryEnd) {
        // For a start at 15:00 on one day and an end at 08:00 two days later, the loop puts three
        // keys, each at a day start; an end day earlier than the start day yields an empty map.
        TreeMap<Long, Integer> timestamps = new TreeMap<>();
        Calendar calendar = DateTimeUtils.getCalendar();
        calendar.setTimeInMillis(DateTimeUtils.getDayStart(queryStart));
        long endDay = DateTimeUtils.getDayStart(queryEnd);
        while (calendar.getTimeInMillis() <= endDay) {
            timestamps.put(calendar.getTimeInMillis(), 0);
            calendar.add(Calendar.DATE, 1);
        }
        return timestamps;
    }

}
