/*
 * Declares saving one WorkbenchDetailVo and several range reads taking start and end, each
 * returned as an RxJava Observable. The reads differ only in result shape: a flat list, schedule
 * list entries, TreeMaps with Long keys in ascending order holding detail lists or roster info, or
 * a Pair joining such a detail map with a Long-to-Boolean map.
 */
package com.belrebex.qoffice.biz.workbench.calendar;

import android.util.Pair;

import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.qoffice.biz.workbench.model.main.ScheduleListVo;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public interface WorkbenchDataSource {
    io.reactivex.Completable saveWorkbenchDetail(WorkbenchDetailVo vo);

    Observable<Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>>> loadDetailsByRange(long start, long end);

    Observable<Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>>> loadDetailsByRangeWithFlags(long start, long end);

    Observable<ArrayList<WorkbenchDetailVo>> loadDetailList(long start, long end);

    Observable<List<ScheduleListVo>> loadScheduleList(long start, long end);

    Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadDetailsGroupedByDay(long start, long end);

    Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadDetailsGroupedByDayCached(long start, long end);

    Observable<TreeMap<Long, UserRosterInfo>> loadRosterByDay(long start, long end);
}
