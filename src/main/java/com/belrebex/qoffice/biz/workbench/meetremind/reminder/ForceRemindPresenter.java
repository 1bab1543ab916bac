/*
 * Sends a forced reminder for one meeting through the meeting repository and reports the result to
 * a ForceRemindView. On success the view's onForceRemindSent is called, and any error goes through
 * ErrorMessages.handleError, whose callback passes the message text to onMessage.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.reminder;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.ForceRemindVO;

public class ForceRemindPresenter extends BasePresenter<ForceRemindView> {

    public void forceRemind(final long meetId, ForceRemindVO remindVo) {
        subscribe(DataManagerHub.getInstance().getMeetingRepository().forceRemind(meetId, remindVo), new Callback2<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                getView().onForceRemindSent();
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMessages.handleError(throwable, this::showErrorMessage);
            }

            // The error code is ignored; only the message text reaches the view.
            private void showErrorMessage(Integer code, String errorMessage) {
                getView().onMessage(errorMessage);
            }
        });
    }
}
