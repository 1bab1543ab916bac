/*
 * Serves workbench calendar data by combining the local workbench store from CoreManager with the
 * remote WorkbenchRepository singleton. Range loads either concatenate local then remote results,
 * merge both, or query the remote side alone, and these range loads apply
 * RxTransformers.ioToMainDelayError. Results come as a TreeMap keyed by Long with detail lists,
 * paired with a TreeMap of flags, and filterByRange flattens them into a plain list. Saving writes
 * only to the local store.
 */
package com.belrebex.qoffice.biz.workbench.impl;

import android.util.Pair;

import com.belrebex.base.core.db.entity.WorkbenchEntity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.workbench.calendar.WorkbenchDataSource;
import com.belrebex.qoffice.biz.workbench.calendar.WorkbenchLocalStore;
import com.belrebex.qoffice.biz.workbench.meetinvite.WorkbenchRepository;
import com.belrebex.qoffice.biz.workbench.model.main.ScheduleListVo;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.mapper.WorkbenchMapper;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WorkbenchRepositoryImpl implements WorkbenchDataSource {


    @Override
    public Observable<Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>>> loadDetailsByRange(final long startTime, long endTime) {
        WorkbenchLocalStore localStore = CoreManager.getInstance().getWorkbenchLocalStore();
        WorkbenchRepository remoteRepository = WorkbenchRepository.getInstance();

        // Local results come first, and the remote load is subscribed only after they complete;
        // the local query's end goes through DateTimeUtils.getDayEnd, while the remote query uses
        // endTime as given.
        return Observable.concat(localStore.loadWorkbenchDetails(startTime, DateTimeUtils.getDayEnd(endTime), 0).compose(RxTransformers.ioToMainDelayError())
                , remoteRepository.loadWorkbench(startTime, endTime, false).compose(RxTransformers.ioToMainDelayError()));
    }

    @Override
    public Observable<Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>>> loadDetailsByRangeWithFlags(long startTime, long endTime) {
        return WorkbenchRepository.getInstance().loadWorkbench(startTime, endTime, false).compose(RxTransformers.ioToMainDelayError());
    }

    @Override
    public Observable<ArrayList<WorkbenchDetailVo>> loadDetailList(long startTime, long endTime) {
        WorkbenchLocalStore localStore = CoreManager.getInstance().getWorkbenchLocalStore();

        // merge subscribes to both sources at once and emits in arrival order, so either the
        // remote or the local result may reach the subscriber first; each result is filtered on
        // its own.
        return Observable.merge(WorkbenchRepository.getInstance().loadWorkbench(startTime, endTime, true)
                        .compose(RxTransformers.ioToMainDelayError())
                , localStore.loadWorkbenchDetails(startTime, endTime, 0)
                        .compose(RxTransformers.ioToMainDelayError()))
                .map(pair -> {
                    return filterByRange(startTime, endTime, pair);
                });
    }

    /**
     * Flattens pair.first into one list, keeping only items whose reference time falls in the
     * range; pair.second is ignored and null lists are skipped.
     */
    private static ArrayList filterByRange(long startTime, long endTime, Pair pair) throws Exception {
        ArrayList<WorkbenchDetailVo> list = new ArrayList<>();
        TreeMap<Long, ArrayList<WorkbenchDetailVo>> data = (TreeMap<Long, ArrayList<WorkbenchDetailVo>>) pair.first;
        for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> entry : data.entrySet()) {
            if (entry.getValue() != null) {
                for (WorkbenchDetailVo detailVo : entry.getValue()) {
                    long remindTime = 0;
                    // Items of workbench type 3 are dropped when their cancel status is 1 or 2 and
                    // otherwise measured by start time; all other types use remind time.
                    if (detailVo.getWorkbenchType() == 3) {
                        if ((detailVo.getCancelStatus() == 1 || detailVo.getCancelStatus() == 2)) {
                            continue;
                        }
                        remindTime = detailVo.getStartTime();
                    } else {
                        remindTime = detailVo.getRemindTime();
                    }
                    // Both ends are inclusive: with startTime 100 and endTime 200, a time of 200
                    // is kept and 201 is dropped.
                    if (remindTime >= startTime && remindTime <= endTime) {
                        list.add(detailVo);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public Completable saveWorkbenchDetail(final WorkbenchDetailVo workbenchVo) {
        // The local save runs on subscription; the Completable completes once the save returns.
        return Completable.create((CompletableOnSubscribe) emitter -> saveWorkbenchLocal(workbenchVo, emitter));
    }

    private static void saveWorkbenchLocal(WorkbenchDetailVo workbenchVo, CompletableEmitter emitter) throws Exception {
        WorkbenchEntity entity = WorkbenchMapper.INSTANCE.voToDb(workbenchVo);
        CoreManager.getInstance().getWorkbenchLocalStore().saveWorkbench(entity);
        // Completion is signalled only after saveWorkbench returns; if mapping or saving throws,
        // Completable.create routes the exception to onError.
        emitter.onComplete();
    }

    @Override
    public Observable<List<ScheduleListVo>> loadScheduleList(long startTime, long endTime) {
        // Queries the remote repository with type 2 and converts the resulting map through
        // WorkbenchMapper.toNoticeList; unlike the range loads, this applies no scheduler
        // transformer.
        return WorkbenchRepository.getInstance()
                .loadWorkbenchByType(startTime, endTime, 2)
                .map(pairListTreeMap -> {
                    return toNoticeList(pairListTreeMap);
                });
    }

    private static List toNoticeList(TreeMap pairListTreeMap) throws Exception {
        return WorkbenchMapper.INSTANCE.toNoticeList(pairListTreeMap);
    }


    @Override
    public Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadDetailsGroupedByDay(long startTime, long endTime) {
        // This and the cached variant differ only in the type argument, 3 or 5, passed to
        // loadWorkbenchByType.
        return WorkbenchRepository.getInstance().loadWorkbenchByType(startTime, endTime, 3);
    }

    @Override
    public Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadDetailsGroupedByDayCached(long startTime, long endTime) {
        return WorkbenchRepository.getInstance().loadWorkbenchByType(startTime, endTime, 5);

    }

    @Override
    public Observable<TreeMap<Long, UserRosterInfo>> loadRosterByDay(final long startTime, final long endTime) {
        // The organisation id is read when this method is called, not when the returned Observable
        // is subscribed.
        long orgId = AccountManager.getInstance().getCurrentOrgId();
        return WorkbenchRepository.getInstance().loadUserRoster(orgId, startTime, endTime);
    }
}
