/*
 * Contract for screens showing schedule lists, either plain, tied to a time, or grouped by month;
 * showError comes in through LoadingView.
 */
package com.belrebex.qoffice.biz.workbench.main.reminder;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.main.ScheduleListVo;

import java.util.List;

public interface ScheduleListView extends LoadingView {
    void showGroupedSchedules(List<ScheduleListVo> schedules);

    void showSchedules(List<ScheduleListVo> scheduleListVos);

    void showSchedulesAt(List<ScheduleListVo> scheduleListVos, long time);
}
