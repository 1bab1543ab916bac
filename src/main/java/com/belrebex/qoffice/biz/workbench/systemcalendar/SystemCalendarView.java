/*
 * Callback through which the presenter hands over a loaded event; hideLoading and showError come
 * from LoadingView.
 */
package com.belrebex.qoffice.biz.workbench.systemcalendar;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.systemcalendar.SystemCalendarVo;

public interface SystemCalendarView extends LoadingView {

    void showEvent(SystemCalendarVo event);

}
