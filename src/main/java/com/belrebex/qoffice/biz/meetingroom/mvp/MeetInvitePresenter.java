/*
 * Drives the meeting-invite screen: it loads a room's bookings for one day, cancels a booking and
 * reloads them, and submits an invite through a chain of asynchronous steps. A submit runs a room
 * conflict check, attachment uploads, voice upload, binding mail status update and meeting
 * creation, in that order. Each step receives the next step as a Runnable and runs it only when
 * the chain may continue. Streams are added to the inherited disposables or subscribe helpers. The
 * view is cast to Context wherever files or helpers need one, so the attached view must be a
 * Context.
 */
package com.belrebex.qoffice.biz.meetingroom.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.service2.MeetingRoomManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.calendar.MeetingRepository;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetInviteHelper;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MeetInvitePresenter extends BasePresenter<MeetInviteView> {
    /**
     * Repository used only by createMeeting, taken from DataManagerHub when the presenter is
     * built.
     */
    private MeetingRepository mMeetInviteRepo = DataManagerHub.getInstance().getMeetingRepository();

    public void loadBookings(RoomVo vo, long time) {
        // The timestamp is widened to its whole day, so any time on a given date loads the same
        // range. The original time is still passed back to showBookings.
        long startTime = DateTimeUtils.getDayStart(time);
        long endTime = DateTimeUtils.getDayEnd(time);
        disposables.add(DataManagerHub.getInstance()
                .getMeetingRoomData().listBookingsInRange(vo.getOrgId(), vo.getRoomId(), startTime, endTime)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<List<BookRoomVo>>() {
                    @Override
                    public void onNext(List<BookRoomVo> voList) {
                        getView().showBookings(time, voList);
                    }

                    private void showErrorMessage(Integer errorCode, String errorMessage) {
                        getView().onMessage(errorMessage);
                        // Besides the message, code 1302 also calls showRoomConflict and code 1309
                        // calls showInviteExpired. Any other code shows only the message.
                        if (errorCode == 1302) {
                            getView().showRoomConflict();
                        } else if (errorCode == 1309) {
                            getView().showInviteExpired();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        ErrorMessages.handleMeetingRoomError(e, this::showErrorMessage);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The booking is cancelled with its own org id and bid, while the reload uses the room's org
     * id and room id.
     */
    public void cancelBookingThenLoadBookings(BookRoomVo bookRoomVo, RoomVo vo, String remark, long time) {
        long startTime = DateTimeUtils.getDayStart(time);
        long endTime = DateTimeUtils.getDayEnd(time);
        // concat subscribes to the listing only after the cancel stream completes. So the day's
        // bookings are reloaded only after a successful cancel, and a failed cancel goes straight
        // to onError without a reload.
        Observable<List<BookRoomVo>> bookingsObservable =
                Observable.concat(MeetingRoomManager.getInstance().cancelBookingByAdmin2(bookRoomVo.getOrgId(), bookRoomVo.getBid(), remark)
                                .toObservable(),
                        DataManagerHub.getInstance()
                                .getMeetingRoomData().listBookingsInRange(vo.getOrgId(), vo.getRoomId(), startTime, endTime));
        subscribe(bookingsObservable, new Callback2<List<BookRoomVo>>() {
            @Override
            public void onSuccess(List<BookRoomVo> voList) {
                getView().showBookings(time, voList);
            }

            private void showErrorMessage(Integer errorCode, String errorMessage) {
                getView().onMessage(errorMessage);
                if (errorCode == 1302) {
                    getView().showRoomConflict();
                } else if (errorCode == 1309) {
                    getView().showInviteExpired();
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorMessages.handleMeetingRoomError(e, this::showErrorMessage);
            }
        });
    }

    /**
     * Runs notifyMeetChanges through a Completable and then runs action on both completion and
     * error. That way the caller's continuation still runs when notifying fails.
     */
    private void notifyMeetChangesAsync(MeetInviteVo vo, Runnable action) {
        disposables.add(Completable.create(e -> this.notifyMeetChanges(vo, e))
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (action != null)
                            action.run();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (action != null)
                            action.run();
                    }
                }));
    }

    /**
     * Casts the view to Context for MeetInviteHelper. Any exception thrown here, including a
     * failed cast, is caught by Completable.create and delivered to onError.
     */
    private void notifyMeetChanges(MeetInviteVo vo, CompletableEmitter e) throws Exception {
        MeetInviteHelper.notifyMeetChanges((Context) getView(), vo, null);
        e.onComplete();
    }

    private void uploadAttachments(MeetInviteVo vo, Runnable action) {
        if (CollectionUtils.isEmpty(vo.getAttachments())) {
            if (action != null)
                action.run();
            return;
        }
        List<AttachmentVO> lastUpdateAttachments = new ArrayList<>();
        for (AttachmentVO attachmentVO : vo.getAttachments()) {
            // Only attachments with source 1 and no original URL yet are uploaded. For example, of
            // three attachments where two have source 1 and one of those already has a URL,
            // exactly one is uploaded.
            if (attachmentVO.getSource() == 1 && (attachmentVO.getOriginalUrl() == null
                    || attachmentVO.getOriginalUrl().length() == 0)) {
                lastUpdateAttachments.add(attachmentVO);
            }
        }

        // Returning here also keeps Observable.merge from getting a maxConcurrency of zero, which
        // it rejects with an exception.
        if (CollectionUtils.isEmpty(lastUpdateAttachments)) {
            if (action != null)
                action.run();
            return;
        }

        List<Observable<String>> observableList = new ArrayList<>();
        for (int i = 0; i < lastUpdateAttachments.size(); ++i) {
            AttachmentVO attachmentVO = lastUpdateAttachments.get(i);
            // Each upload writes its returned URL back onto its own attachment through doOnNext,
            // so vo carries the remote URLs by the time createMeeting runs.
            observableList.add(DataManagerHub.getInstance().getFileData().observeImageUrl(attachmentVO.getLocalPath(), false)
                    .doOnNext(attachmentVO::setOriginalUrl)
                    .compose(RxTransformers.subscribeIo()));
        }
        // Uploads all attachments at once
        disposables.add(Observable.merge(observableList, observableList.size())
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<String>() {

                    @Override
                    public void onNext(String s) {
                    }

                    private void showErrorMessage(Integer errorCode, String errorMessage) {
                        getView().hideLoading();
                        getView().onMessage(errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An upload error hides loading and shows a message but never runs action,
                        // so the submit chain ends here.
                        ErrorMessages.handleMeetSignError(e, this::showErrorMessage);
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after every merged upload stream has completed.
                        if (action != null)
                            action.run();
                    }
                }));
    }

    private void syncVoice(MeetInviteVo vo, Runnable action) {
        // A non-empty voice URL that does not start with "http" is treated as a local file path
        // and uploaded. An empty URL, or one already starting with "http", goes straight to
        // action.
        if (!TextUtils.isEmpty(vo.getVoiceUrl()) && !vo.getVoiceUrl().startsWith("http")) {
            disposables.add(DataManagerHub.getInstance().getFileData().observeImageUrl(vo.getVoiceUrl(), false)
                    .subscribeWith(new DisposableObserver<String>() {
                        @Override
                        public void onNext(String url) {
                            // The local recording is renamed into the cache directory under the
                            // MD5 of the new URL. vo then points at the remote URL before the
                            // chain continues.
                            File file = new File(CacheDirUtils.getCacheDir((Context) getView()), Md5Utils.md5String(url));
                            File tmp = new File(vo.getVoiceUrl());
                            tmp.renameTo(file);
                            vo.setVoiceUrl(url);
                            if (action != null)
                                action.run();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only an AceException shows its message; any other error just hides
                            // loading. In both cases action is not run, so the chain stops.
                            getView().hideLoading();

                            if (e instanceof AceException) {
                                getView().onMessage(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        } else if (action != null) {
            action.run();
        }
    }

    /**
     * Like notifyMeetChangesAsync, action runs on both success and failure.
     */
    private void updateBindingMailStatusAsync(MeetInviteVo vo, Runnable action) {
        disposables.add(Completable.create(e -> updateBindingMailStatus(vo, e))
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (action != null) {
                            action.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (action != null) {
                            action.run();
                        }
                    }
                }));
    }

    /**
     * Static, so it never touches the view. An exception from the helper reaches onError through
     * Completable.create.
     */
    private static void updateBindingMailStatus(MeetInviteVo vo, CompletableEmitter emitter) throws Exception {
        MeetInviteHelper.updateBindingMailStatus(vo);
        emitter.onComplete();
    }

    private void checkRoomAvailable(MeetInviteVo vo, boolean hasBooked, Runnable action) {
        // The check runs only when the caller says a room is booked and vo has a positive room
        // address id or meeting room id. Otherwise the chain continues without a check.
        if (hasBooked && (vo.getRoomAddrId() > 0 || vo.getMeetingRoomId() > 0)) {
            subscribeWithLoading(MeetingRoomManager.getInstance()
                    .checkApplicationConflicting(vo.getRoomOrgId(),
                            vo.getRoomAddrId(), vo.getMeetingRoomId(), vo.getBeginTime(), vo.getEndTime()), new Callback2<Boolean>() {
                @Override
                public void onSuccess(Boolean available) {
                    // A true result stops the chain, calls onRoomBooked and hides loading. A false
                    // result continues with action.
                    if (available) {
                        getView().onRoomBooked();
                        getView().hideLoading();
                    } else {
                        if (action != null)
                            action.run();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ErrorMessages.handleMeetSignError(e, this::showErrorMessage);
                }

                private void showErrorMessage(Integer errorCode, String errorMessage) {
                    getView().onMessage(errorMessage);
                    getView().hideLoading();
                }
            }, false);
        } else {
            if (action != null)
                action.run();
        }
    }

    /**
     * Passes null as the second argument to createMeeting and hands each emitted Boolean to
     * consumer, which decides the submit result.
     */
    private void createMeeting(MeetInviteVo vo, com.annimon.stream.function.Consumer<Boolean> consumer) {
        disposables.add(mMeetInviteRepo.createMeeting(vo, null)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if (consumer != null) {
                            consumer.accept(success);
                        }
                    }

                    // Same 1302 and 1309 handling as loadBookings, but loading is hidden first
                    // because this ends a submit.
                    private void showErrorMessage(Integer errorCode, String errorMessage) {
                        getView().hideLoading();
                        getView().onMessage(errorMessage);
                        if (errorCode == 1302) {
                            getView().showRoomConflict();
                        } else if (errorCode == 1309) {
                            getView().showInviteExpired();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetSignError(e, this::showErrorMessage);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Exit point for a finished submit: hides loading before showing the result.
     */
    private void notifySubmitResult(boolean succeed) {
        getView().hideLoading();
        getView().showSubmitResult(succeed);
    }

    /**
     * Order: room check, attachment uploads, voice upload, binding mail status, createMeeting. A
     * step that fails or stops ends the chain without calling showSubmitResult.
     */
    public void submitInvite(MeetInviteVo vo, boolean hasBooked) {
        // The loading shown here is hidden by whichever step ends the chain: notifySubmitResult,
        // or a step's error or stop handling.
        getView().showLoading();
        // Each step starts the next one when it finishes
        checkRoomAvailable(vo, hasBooked, () -> checkAttachments(vo));
    }

    private void checkAttachments(MeetInviteVo vo) {
        uploadAttachments(vo, () -> syncVoiceStep(vo));
    }

    private void syncVoiceStep(MeetInviteVo vo) {
        syncVoice(vo, () -> updateBindingStep(vo));
    }

    private void updateBindingStep(MeetInviteVo vo) {
        updateBindingMailStatusAsync(vo, () -> createMeetingStep(vo));
    }

    private void createMeetingStep(MeetInviteVo vo) {
        createMeeting(vo, synced -> this.onMeetingCreated(vo, synced));
    }

    private void onMeetingCreated(MeetInviteVo vo, Boolean synced) {
        // A true result ends with success. A false result first runs
        // MeetInviteHelper.notifyMeetChanges, then reports failure whether or not that
        // notification succeeded.
        if (synced) {
            notifySubmitResult(true);
        } else {
            notifyMeetChangesAsync(vo, this::notifyFailure);
        }
    }

    private void notifyFailure() {
        notifySubmitResult(false);
    }
}
