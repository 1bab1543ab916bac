/*
 * View contract for the day list: besides loading state, it receives the built rows and the chosen
 * start time.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.main.WorkBenchDayVO;

import java.util.List;

public interface RemindDayListView extends LoadingView {

    void showDays(List<WorkBenchDayVO> days);

    void setSelectedTime(long selectedTime);
}
