/*
 * Contract for screens that receive the overview's day rows, with loading and error display from
 * LoadingView.
 */
package com.belrebex.qoffice.biz.workbench.main.reminder;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.main.WorkBenchDayVO;

import java.util.List;

public interface WorkbenchOverviewView extends LoadingView {
    void showDays(List<WorkBenchDayVO> dayVOList);
}
