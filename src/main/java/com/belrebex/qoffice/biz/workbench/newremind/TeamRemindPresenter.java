/*
 * Loads one team reminder, deletes it, or switches it on or off, and reports each outcome to a
 * TeamRemindView. Every operation hands its repository call to the inherited subscribe together
 * with a Callback2, whose success path calls one view method. Errors go through
 * ErrorHandler.handleMeetSignError, which calls back with a code and a message. That callback
 * hides loading and shows the message.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.ErrorHandler;
import com.belrebex.qoffice.biz.workbench.calendar.TeamRemindRepository;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.app.DataManagerHub;

public class TeamRemindPresenter extends BasePresenter<TeamRemindView> {

    /**
     * Taken from the DataManagerHub singleton at construction and shared by all four operations.
     */
    private TeamRemindRepository remindService;

    public TeamRemindPresenter() {
        remindService = DataManagerHub.getInstance().getTeamRemindRepository();
    }

    public void loadRemind(long remindId) {
        subscribe(remindService.getTeamRemind(remindId),
                new Callback2<TeamRemindVo>() {
                    @Override
                    public void onSuccess(TeamRemindVo remindVo) {
                        // Loading is not hidden on success here, only on the error path below.
                        getView().showRemind(remindVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.handleMeetSignError(e, (integer, s) -> showErrorMessage(integer, s));
                    }

                    private void showErrorMessage(Integer integer, String s) {
                        getView().hideLoading();
                        // Code 1003 is handled on its own: a fixed reminder-deleted message is
                        // shown and the view is told the reminder was not found. It does not get
                        // the handler's message.
                        if (integer == 1003) {
                            getView().onMessage("该提醒已删除");
                            getView().onRemindNotFound();
                        } else {
                            getView().onMessage(s);
                        }
                    }
                });
    }

    public void deleteRemind(TeamRemindVo remindVo) {
        // Deletes the reminder, passing its remind time as the detail id.
        subscribe(remindService.deleteRemind(remindVo.getRemindId(), remindVo.getRemindTime()), new Callback2() {
            @Override
            public void onSuccess(Object o) {
                getView().onRemindDeleted();
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handleMeetSignError(e, (integer, s) -> showErrorMessage(integer, s));
            }

            private void showErrorMessage(Integer integer, String s) {
                getView().hideLoading();
                getView().onMessage(s);
            }
        });
    }

    public void turnOnRemind(TeamRemindVo remindVo) {
        // Passes the whole value object, whereas delete sends only the id and the time.
        subscribe(remindService.turnOnTeamRemind(remindVo), new Callback2() {
            @Override
            public void onSuccess(Object o) {
                getView().onRemindTurnedOn();
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handleMeetSignError(e, (integer, s) -> showErrorMessage(integer, s));
            }

            private void showErrorMessage(Integer integer, String s) {
                getView().hideLoading();
                getView().onMessage(s);
            }
        });
    }

    public void turnOffRemind(TeamRemindVo remindVo) {
        subscribe(remindService.turnOffTeamRemind(remindVo), new Callback2() {
            @Override
            public void onSuccess(Object o) {
                getView().onRemindTurnedOff();
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handleMeetSignError(e, (integer, s) -> showErrorMessage(integer, s));
            }

            private void showErrorMessage(Integer integer, String s) {
                getView().hideLoading();
                getView().onMessage(s);
            }
        });
    }

}
