/*
 * Creates and updates calendar entries by first passing the entry's attachments, the presenter's
 * disposables and the view to AttachmentUploader.uploadLocalAttachments together with a
 * continuation. That continuation sends the entry to addCalendar or updateCalendar on the
 * repository, and success is reported to CalendarSaveView as onSaved or onUpdated. Failures go
 * through ErrorMessages.handleMeetSignError, hide loading and show the message.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.workbench.AttachmentUploader;
import com.belrebex.qoffice.biz.workbench.calendar.CalendarRepository;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;

public class CalendarSavePresenter extends BasePresenter<CalendarSaveView> {
    /**
     * Taken once from the DataManagerHub singleton when the presenter is constructed.
     */
    private CalendarRepository calendarApi = DataManagerHub.getInstance().getCalendarRepository();

    /**
     * Private, so it is reached only via uploadAndSave from the continuation handed over in
     * createCalendar.
     */
    private void saveCalendar(CalendarVo calendarVo) {
        subscribe(calendarApi.addCalendar(calendarVo), new Callback2<Void>() {
            @Override
            public void onSuccess(Void result) {
                getView().onSaved();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMessages.handleMeetSignError(e, (code, message) -> {
                    showError(code, message);
                });
            }

            private void showError(Integer code, String message) {
                // Loading is hidden before the message so the screen is not left blocked after a
                // failed save.
                getView().hideLoading();
                getView().onMessage(message);
            }
        });
    }

    /**
     * Forwards straight to saveCalendar; it is the step the upload continuation in createCalendar
     * calls.
     */
    private void uploadAndSave(CalendarVo calendarVo) {
        saveCalendar(calendarVo);
    }

    public void createCalendar(CalendarVo calendarVo) {
        // Upload local attachments first, then save the calendar
        AttachmentUploader.uploadLocalAttachments(disposables, getView(), calendarVo.getAttachments(), () -> uploadAndSave(calendarVo));
    }

    /**
     * Sends the edited entry through updateCalendar. Success is reported to the view as onUpdated.
     */
    private void submitCalendarUpdate(CalendarVo calendarVo) {
        subscribe(calendarApi.updateCalendar(calendarVo), new Callback2<Void>() {
            @Override
            public void onSuccess(Void result) {
                getView().onUpdated();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMessages.handleMeetSignError(e, (code, message) -> {
                    showError(code, message);
                });
            }

            private void showError(Integer code, String message) {
                getView().hideLoading();
                getView().onMessage(message);
            }
        });
    }

    /**
     * Forwards straight to submitCalendarUpdate; it is the step the upload continuation in
     * updateCalendar calls.
     */
    private void uploadAndUpdate(CalendarVo calendarVo) {
        submitCalendarUpdate(calendarVo);
    }

    /**
     * The entry must be non-null, since its attachments are read before anything is sent.
     */
    public void updateCalendar(CalendarVo calendarVo) {
        // Upload local attachments first, then submit the change
        AttachmentUploader.uploadLocalAttachments(disposables, getView(), calendarVo.getAttachments(), () -> uploadAndUpdate(calendarVo));
    }
}
