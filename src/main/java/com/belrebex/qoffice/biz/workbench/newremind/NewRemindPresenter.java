/*
 * Sends create and update requests for a remind to the team remind repository and reports the
 * outcome to a NewRemindView. The attachment variants first upload local attachments through
 * AttachmentUploader, using the shared disposables and the view, and then call save or update.
 * Success calls onSaved or onUpdated. Failures go through ErrorMessages.handleMeetSignError, whose
 * callback hides the loading state and shows the message.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.workbench.AttachmentUploader;
import com.belrebex.qoffice.biz.workbench.calendar.TeamRemindRepository;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

public class NewRemindPresenter extends BasePresenter<NewRemindView> {

    private TeamRemindRepository service;


    public NewRemindPresenter() {
        // The repository is taken from the shared hub once for each presenter.
        service = DataManagerHub.getInstance().getTeamRemindRepository();
    }

    public void save(final TeamRemindVo vo) {
        // Uses plain subscribe, unlike update, which uses the loading variant; both error paths
        // still call hideLoading.
        subscribe(
                service.saveTeamRemind(vo),
                new Callback2<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        getView().onSaved();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetSignError(e, this::showErrorMessage);
                    }

                    private void showErrorMessage(Integer errorCode, String message) {
                        getView().hideLoading();
                        getView().showError(message);
                    }
                }
        );
    }

    private void retrySave(final TeamRemindVo vo) {
        save(vo);
    }

    public void saveWithAttachments(final TeamRemindVo vo) {
        // save runs from the completion callback passed last, so it starts only when the uploader
        // invokes that callback.
        AttachmentUploader.uploadLocalAttachments(
                disposables,
                getView(),
                vo.getAttachments(),
                () -> retrySave(vo));
    }

    public void update(final TeamRemindVo vo) {
        // Calls updateTeamRemind on the repository; success is reported to the view as onUpdated.
        subscribeCompletableWithLoading(
                service.updateTeamRemind(vo),
                new Callback2<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        getView().onUpdated();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetSignError(e, this::showErrorMessage);
                    }

                    private void showErrorMessage(Integer errorCode, String message) {
                        getView().hideLoading();
                        getView().showError(message);
                    }
                }
        );
    }

    private void retryUpdate(final TeamRemindVo vo) {
        update(vo);
    }

    /**
     * Same upload step as the save; the update runs only once the attachments have been handled.
     */
    public void updateWithAttachments(final TeamRemindVo vo) {
        AttachmentUploader.uploadLocalAttachments(
                disposables,
                getView(),
                vo.getAttachments(),
                () -> retryUpdate(vo));
    }
}
