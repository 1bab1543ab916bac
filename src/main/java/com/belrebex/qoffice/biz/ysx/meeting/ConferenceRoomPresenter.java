/*
 * Creates a conference room for the current organization and reports either the created room or an
 * error message to ConferenceRoomView. BasePresenter's subscribeCompletableWithLoading wraps the
 * request. Errors go through ErrorHandler, and only their text is shown.
 */
package com.belrebex.qoffice.biz.ysx.meeting;

import com.annimon.stream.function.BiConsumer;
import com.belrebex.base.core.BasePresenter;
import com.belrebex.qoffice.biz.ysx.ErrorHandler;
import com.belrebex.qoffice.biz.ysx.MeetingHelper;
import com.belrebex.qoffice.biz.ysx.data.meeting.MeetingRemote;
import com.belrebex.qoffice.biz.ysx.model.ConferenceRoomVO;

public class ConferenceRoomPresenter extends BasePresenter<ConferenceRoomView> {

    public void createConferenceRoom(final String title, final String number, final String pwd) {
        // On success, the same object sent to the server is handed to onRoomCreated, so the view
        // gets the values that were entered, not a server reply. The constructor takes number, pwd
        // and title in that order.
        final ConferenceRoomVO room = new ConferenceRoomVO(number, pwd, title);
        subscribeCompletableWithLoading(MeetingRemote.getInstance().addConferenceRoom2(MeetingHelper.getOrgId(), room),
                new Callback2<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        getView().onRoomCreated(room);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.handleError(throwable, new BiConsumer<Integer, String>() {
                            @Override
                            public void accept(Integer code, String text) {
                                // The error code is ignored; only the text reaches the view.
                                ConferenceRoomPresenter.this.getView().onMessage(text);
                            }
                        });
                    }
                });
    }
}
