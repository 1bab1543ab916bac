/*
 * Drives the calendar detail screen by subscribing to one CalendarRepository call per public
 * method through the base presenter's subscribe and routing the outcome to a matching
 * CalendarDetailView callback. Failures in every method go through
 * ErrorMessages.handleMeetSignError, which hands a code and message to a local showError that
 * hides loading before reporting. Only loadCalendar treats code 1003 specially, and only
 * dismissCalendar passes the code on to the view's showError instead of onMessage.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.workbench.calendar.CalendarRepository;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;

public class CalendarDetailPresenter extends BasePresenter<CalendarDetailView> {
    /**
     * Taken from the DataManagerHub singleton when the presenter is constructed; every request
     * below goes through this one repository.
     */
    private CalendarRepository calendarApi = DataManagerHub.getInstance().getCalendarRepository();

    public void loadCalendar(long calendarId) {
        // Typed to CalendarVo so onSuccess receives the loaded entry; the other methods use the
        // raw Callback2 and ignore the success value.
        subscribe(calendarApi.getCalendar(calendarId), new Callback2<CalendarVo>() {

            @Override
            public void onSuccess(CalendarVo calendarVo) {
                getView().showCalendar(calendarVo);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMessages.handleMeetSignError(e, (code, msg) -> showError(code, msg));
            }

            private void showError(Integer code, String msg) {
                // Loading is hidden before any message so the indicator does not stay up after a
                // failed load.
                getView().hideLoading();
                // 1003: the calendar entry no longer exists
                if (code == 1003) {
                    getView().onMessage("该日程已删除");
                    // Besides the fixed text message, the view is told through onCalendarNotFound
                    // so it can react to the missing entry.
                    getView().onCalendarNotFound();
                } else {
                    getView().onMessage(msg);
                }
            }
        });
    }

    public void cancelCalendar(CalendarVo calendar) {
        // The whole CalendarVo is sent here, whereas deleteCalendar sends only its id.
        subscribe(calendarApi.cancelCalendar(calendar), new Callback2() {
            @Override
            public void onSuccess(Object o) {
                getView().onCalendarCancelled();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMessages.handleMeetSignError(e, (code, message) -> showError(code, message));
            }

            private void showError(Integer code, String message) {
                getView().hideLoading();
                getView().onMessage(message);
            }
        });
    }

    public void deleteCalendar(CalendarVo calendar) {
        // Only the id is read from the entry, so calendar must be non-null before any request is
        // made.
        subscribe(calendarApi.deleteCalendar(calendar.getCalendarId()), new Callback2() {
            @Override
            public void onSuccess(Object o) {
                getView().onDeleted();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMessages.handleMeetSignError(e, (code, message) -> showError(code, message));
            }

            private void showError(Integer code, String message) {
                getView().hideLoading();
                getView().onMessage(message);
            }
        });
    }

    public void updateCalendar(CalendarVo calendar) {
        subscribe(calendarApi.updateCalendar(calendar), new Callback2() {
            @Override
            public void onSuccess(Object o) {
                getView().onUpdated();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMessages.handleMeetSignError(e, (code, message) -> showError(code, message));
            }

            private void showError(Integer code, String message) {
                getView().hideLoading();
                getView().onMessage(message);
            }
        });
    }

    public void quitCalendar(CalendarVo calendar) {
        // Quitting is carried out through saveCalendarRemark on the entry; success is reported as
        // onQuit.
        subscribe(calendarApi.saveCalendarRemark(calendar), new Callback2() {
            @Override
            public void onSuccess(Object o) {
                getView().onQuit();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMessages.handleMeetSignError(e, (code, message) -> showError(code, message));
            }

            private void showError(Integer code, String message) {
                getView().hideLoading();
                getView().onMessage(message);
            }
        });
    }

    public void dismissCalendar(CalendarVo calendar) {
        // Dismissing is carried out through turnOnCalendarRemind on the entry; success is reported
        // as onDismissed.
        subscribe(calendarApi.turnOnCalendarRemind(calendar), new Callback2() {
            @Override
            public void onSuccess(Object o) {
                getView().onDismissed();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMessages.handleMeetSignError(e, (code, message) -> showError(code, message));
            }

            private void showError(Integer code, String message) {
                getView().hideLoading();
                // Unlike the other methods, this failure path passes the code as well, so the view
                // can decide by code.
                getView().showError(code, message);
            }
        });
    }
}
