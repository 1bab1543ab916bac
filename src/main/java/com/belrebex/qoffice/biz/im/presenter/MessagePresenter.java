/*
 * Accepts an invitation to join a group through the IM data layer and reports the outcome to the
 * ResultView: onGroupJoined with the group id on success, or onMessage with the message that
 * ErrorMessages.handleGroupMsgError derives from the failure, whose code is not used.
 */
package com.belrebex.qoffice.biz.im.presenter;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;

public class MessagePresenter extends BasePresenter<ResultView> {

    public MessagePresenter() {
    }

    public void acceptJoinInvite(final long id, String inviterUid) {
        subscribe(DataManagerHub.getInstance().getImData().acceptJoinInvite(id, inviterUid), new Callback2() {
            @Override
            public void onSuccess(Object o) {
                getView().onGroupJoined(id);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMessages.handleGroupMsgError(e, (code, message) -> onSendError(code,
                        message));
            }

            private void onSendError(Integer code, String message) {
                getView().onMessage(message);
            }
        });

    }


}
