/*
 * Callbacks CalendarDetailPresenter invokes on the detail screen: one per successful action, plus
 * showCalendar for loaded data and onCalendarNotFound and showError for failures.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;

public interface CalendarDetailView extends LoadingView {
    void onCalendarNotFound();

    void showError(int code, String message);

    void showCalendar(CalendarVo calendar);

    void onCalendarCancelled();

    void onDeleted();

    void onUpdated();

    void onQuit();

    void onDismissed();
}
