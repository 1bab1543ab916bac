/*
 * View contract for the workbench day and month lists, taking a selected month start and the built
 * list of WorkBenchDayVO entries.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.reminder;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.main.WorkBenchDayVO;

import java.util.List;

public interface MeetRemindDayContract {

    interface View2 extends LoadingView {
        void showSelectedTime(long selectedTime);
        void showDayList(List<WorkBenchDayVO> dayList);
    }

}
