/*
 * Saves a new or edited meeting invite through a chain of callback steps, each handing a Runnable
 * or Consumer to the next. The steps are an optional room conflict check, the upload of local
 * attachments, the upload of a local voice file, the update of the binding mail status, and then
 * the create or modify request. The save result decides whether the view opens the meeting at once
 * or first runs the change notice and then shows a toast. The subscriptions made here share one
 * CompositeDisposable, and release disposes it and drops the view.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.reminder;

import android.content.Context;
import android.text.TextUtils;

import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.meetinginvite.MeetingComment;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.meetingroom.service2.MeetingRoomManager;
import com.belrebex.qoffice.biz.workbench.AttachmentUploader;
import com.belrebex.qoffice.biz.workbench.calendar.MeetingRepository;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetInviteHelper;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;

public class MeetRemindPresenter {

    private MeetRemindContract.View2 view;
    private CompositeDisposable disposables;

    private MeetingRepository meetInviteService;

    public MeetRemindPresenter(MeetRemindContract.View2 view) {
        this.view = view;
        this.meetInviteService = DataManagerHub.getInstance().getMeetingRepository();
        disposables = RxUtils.ensureNotDisposed(disposables);
    }

    /**
     * Loading is shown once here. The conflict check and the voice upload continue only on
     * success, while the binding update continues whether it succeeds or fails.
     */
    public void createMeet(MeetInviteVo meetInviteVo, boolean checkRoomConflict) {
        view.showLoading();
        checkMeetingRoom(meetInviteVo, checkRoomConflict, () -> {
            uploadAttachments(meetInviteVo);
        });
    }

    /**
     * Same chain as createMeet but ending in modifyMeeting. notifyMeetInviteVo is read only by the
     * change notice, which runs when the save returns false.
     */
    public void editMeet(MeetInviteVo meetInviteVo, MeetInviteVo notifyMeetInviteVo, boolean checkRoomConflict) {
        view.showLoading();
        checkMeetingRoom(meetInviteVo, checkRoomConflict, () -> {
            uploadAttachmentsWithCompare(meetInviteVo, notifyMeetInviteVo);
        });
    }

    private void uploadAttachments(MeetInviteVo meetInviteVo) {
        // The disposables and view are lent to AttachmentUploader, and the voice step runs only
        // through its completion callback.
        AttachmentUploader.uploadLocalAttachments(disposables, view, meetInviteVo.getAttachments(), () -> {
            uploadVoiceThenCreate(meetInviteVo);
        });
    }

    private void uploadAttachmentsWithCompare(MeetInviteVo meetInviteVo, MeetInviteVo compareMeetInvite) {
        AttachmentUploader.uploadLocalAttachments(disposables, view, meetInviteVo.getAttachments(), () -> {
            uploadVoiceThenEdit(meetInviteVo, compareMeetInvite);
        });
    }

    private void uploadVoiceThenCreate(MeetInviteVo meetInviteVo) {
        uploadVoice(meetInviteVo, () -> updateBindingThenCreate(meetInviteVo));
    }

    /**
     * Same voice step as uploadVoiceThenCreate, but the rest of the chain carries the original
     * invite so the change notice can compare old and new.
     */
    private void uploadVoiceThenEdit(MeetInviteVo meetInviteVo, MeetInviteVo compareMeetInvite) {
        uploadVoice(meetInviteVo, () -> updateBindingThenEdit(meetInviteVo, compareMeetInvite));
    }

    // 本地语音先上传，再把本地文件移到以地址命名的缓存文件
    private void uploadVoice(MeetInviteVo meetInviteVo, Runnable next) {
        // An empty voice url, or one starting with http, means nothing local to send, so the chain
        // goes on at once. Any other value is treated as a local file path.
        if (TextUtils.isEmpty(meetInviteVo.getVoiceUrl()) || meetInviteVo.getVoiceUrl().startsWith("http")) {
            if (next != null) {
                next.run();
            }
            return;
        }
        disposables.add(DataManagerHub.getInstance().getFileData().uploadFile(meetInviteVo.getVoiceUrl(), false).subscribeWith(new DisposableObserver<String>() {
            @Override
            public void onNext(String fileUrl) {
                // The cache file is named by the MD5 of the returned url, so it can be found later
                // from the url alone. view is cast to Context, so the view must be one.
                File file = new File(CacheDirUtils.getVoiceDir((Context) view), Md5Utils.md5String(fileUrl));
                new File(meetInviteVo.getVoiceUrl()).renameTo(file);
                // The invite's voice url is replaced by the remote url before the next step, so
                // the save request sends the uploaded address.
                meetInviteVo.setVoiceUrl(fileUrl);
                if (next != null) {
                    next.run();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.hideLoading();
                // Only AceException messages are shown. Any other error just hides loading, and
                // the chain stops there.
                if (throwable instanceof AceException) {
                    view.onMessage(throwable.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * The old binding is updated first; the meeting is saved after it whether that step completes
     * or fails.
     */
    private void updateBindingThenCreate(MeetInviteVo meetInviteVo) {
        updateBindingMailStatus(meetInviteVo, () -> createMeeting(meetInviteVo));
    }

    private void updateBindingThenEdit(MeetInviteVo meetInviteVo, MeetInviteVo compareMeetInvite) {
        updateBindingMailStatus(meetInviteVo, () -> editMeeting(meetInviteVo, compareMeetInvite));
    }

    private void createMeeting(MeetInviteVo meetInviteVo) {
        requestCreateMeeting(meetInviteVo, synced -> {
            onMeetingSaved(meetInviteVo, synced);
        });
    }

    // 提交到服务端，回调返回结果
    private void requestCreateMeeting(MeetInviteVo meetInviteVo, com.annimon.stream.function.Consumer<Boolean> callback) {
        // The cast gives the null comments argument a type, selecting the createMeeting overload
        // that takes an ArrayList of MeetingComment.
        disposables.add(meetInviteService.createMeeting(meetInviteVo, (ArrayList<MeetingComment>) null)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // The server's Boolean is passed straight to onMeetingSaved. onComplete
                        // does nothing, so a stream ending without an item leaves loading shown.
                        if (callback != null) {
                            callback.accept(success);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorMessages.handleMeetSignError(throwable, this::showErrorMessage);
                    }

                    // Loading is hidden before the message, and the code argument is ignored.
                    private void showErrorMessage(Integer code, String errorMessage) {
                        view.hideLoading();
                        view.onMessage(errorMessage);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void editMeeting(MeetInviteVo meetInviteVo, MeetInviteVo compareMeetInvite) {
        requestModifyMeeting(meetInviteVo, synced -> {
            onMeetingSavedWithCompare(meetInviteVo, compareMeetInvite, synced);
        });
    }

    /**
     * Asks modifyMeeting for the invite and passes the result on; errors end the chain after showing the
     * message.
     */
    private void requestModifyMeeting(MeetInviteVo meetInviteVo, com.annimon.stream.function.Consumer<Boolean> callback) {
        disposables.add(meetInviteService.modifyMeeting(meetInviteVo)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // The result goes to onMeetingSavedWithCompare, with the same handling as
                        // the create path.
                        if (callback != null) {
                            callback.accept(success);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorMessages.handleMeetSignError(throwable, this::showErrorMessage);
                    }

                    private void showErrorMessage(Integer code, String errorMessage) {
                        view.hideLoading();
                        view.onMessage(errorMessage);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * A true result only tells the view, which opens the meeting; a false one first runs the
     * change notice and then tells the view to show a toast instead, even if the notice fails.
     */
    private void onMeetingSaved(MeetInviteVo meetInviteVo, Boolean synced) {
        if (synced) {
            notifyCreated(true);
        } else {
            // Creation passes no earlier invite to compare, so null stands in for it.
            notifyMeetChanges(meetInviteVo, null, this::notifyCreatedWithToast);
        }
    }

    private void onMeetingSavedWithCompare(MeetInviteVo meetInviteVo, MeetInviteVo compareMeetInvite,
                                              Boolean synced) {
        if (synced) {
            notifyEdited(true);
        } else {
            notifyMeetChanges(meetInviteVo, compareMeetInvite, this::notifyEditedWithToast);
        }
    }

    /**
     * Every successful save ends here or in notifyEdited, and both hide loading before telling the
     * view.
     */
    private void notifyCreated(boolean openDetail) {
        view.hideLoading();
        view.onMeetingCreated(openDetail);
    }

    private void notifyEdited(boolean openDetail) {
        view.hideLoading();
        view.onMeetingEdited(openDetail);
    }

    private void notifyEditedWithToast() {
        notifyEdited(false);
    }

    private void notifyCreatedWithToast() {
        notifyCreated(false);
    }

    private void notifyMeetChanges(MeetInviteVo meetInviteVo, MeetInviteVo compareMeetInvite, Runnable next) {
        // Completable.create runs doNotifyMeetChanges on subscription. next runs on completion and
        // on error alike, so a failing notice still reaches the saved callback.
        disposables.add(Completable.create(e->doNotifyMeetChanges(meetInviteVo, compareMeetInvite, e))
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (next != null) {
                            next.run();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (next != null) {
                            next.run();
                        }
                    }
                }));
    }

    private void doNotifyMeetChanges(MeetInviteVo meetInviteVo, MeetInviteVo compareMeetInvite, CompletableEmitter emitter) throws Exception {
        // view is cast to Context, so the notice needs a view that is a Context. If the call
        // throws, the emitter is not completed and the Completable errors instead.
        MeetInviteHelper.notifyMeetChanges((Context) view, meetInviteVo, compareMeetInvite);
        emitter.onComplete();
    }

    private void updateBindingMailStatus(MeetInviteVo meetInviteVo, Runnable next) {
        // Both outcomes run next, so a failed binding update never blocks the save.
        disposables.add(Completable.create(e->doUpdateBindingMailStatus(meetInviteVo, e))
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (next != null) {
                            next.run();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (next != null) {
                            next.run();
                        }
                    }
                }));
    }

    private static void doUpdateBindingMailStatus(MeetInviteVo meetInviteVo, CompletableEmitter emitter) throws Exception {
        MeetInviteHelper.updateBindingMailStatus(meetInviteVo);
        emitter.onComplete();
    }

    /**
     * The conflict check is skipped unless checkRoomConflict is set and the invite has a room
     * address id or room id above zero.
     */
    private void checkMeetingRoom(MeetInviteVo meetInviteVo, boolean checkRoomConflict, Runnable next) {
        if (!checkRoomConflict || (meetInviteVo.getRoomAddrId() <= 0 && meetInviteVo.getMeetingRoomId() <= 0)) {
            if (next != null) {
                next.run();
            }
            return;
        }
        // The room org id, address id, room id and the begin and end times go to the conflict
        // check.
        disposables.add(MeetingRoomManager.getInstance().checkApplicationConflicting(meetInviteVo.getRoomOrgId(),
                meetInviteVo.getRoomAddrId(), meetInviteVo.getMeetingRoomId(),
                meetInviteVo.getBeginTime(), meetInviteVo.getEndTime())
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean conflicting) {
                        // A conflict stops the chain at the view's conflict callback. Calling
                        // createMeet or editMeet with checkRoomConflict set to false skips this
                        // check.
                        if (conflicting) {
                            view.onRoomApproveConflict();
                            view.hideLoading();
                        } else {
                            if (next != null) {
                                next.run();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorMessages.handleMeetSignError(throwable, this::showErrorMessage);
                    }

                    // Unlike the other error callbacks here, this one shows the message before
                    // hiding loading.
                    private void showErrorMessage(Integer code, String errorMessage) {
                        view.onMessage(errorMessage);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * After this, view is null, so no create or edit may follow on this presenter.
     */
    public void release() {
        RxUtils.dispose(disposables);
        view = null;
    }
}
