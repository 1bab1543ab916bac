package com.belrebex.qoffice.biz.workbench.calendar;

import android.util.Pair;

import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.qoffice.biz.workbench.model.main.ScheduleListVo;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;

import io.reactivex.i_2;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Range loaders take start and end as epoch millis; the grouped variants key their TreeMaps by
 * day, so days come out in ascending order.
 */
public interface WorkbenchDataSource {
    io.reactivex.a_2 saveWorkbenchDetail(WorkbenchDetailVo vo);

    /**
     * The pair adds a per-day Boolean map next to the grouped details.
     */
    i_2<Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>>> loadDetailsByRange(long start, long end);

    i_2<Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>>> loadDetailsByRangeWithFlags(long start, long end);

    i_2<ArrayList<WorkbenchDetailVo>> loadDetailList(long start, long end);

    i_2<List<ScheduleListVo>> loadScheduleList(long start, long end);

    i_2<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadDetailsGroupedByDay(long start, long end);

    i_2<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadDetailsGroupedByDayCached(long start, long end);

    i_2<TreeMap<Long, UserRosterInfo>> loadRosterByDay(long start, long end);
}
