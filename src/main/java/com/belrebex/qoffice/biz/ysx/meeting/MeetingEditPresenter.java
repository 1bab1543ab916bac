/*
 * Presenter for creating and editing a meeting. saveMeeting and updateMeeting either send the
 * meeting straight to the repository or, when autoComplete is set and participants exist, first
 * ask the repository to fill participant ids. If any participant still lacks an id after that, the
 * view receives those participants and nothing is saved. Otherwise createMeeting or
 * updateMeetingInfo runs and reports onCreateSuccess or onUpdateSuccess. Every request is tracked
 * in disposables, and every failure goes through ErrorHandler, hides loading and shows a message.
 */
package com.belrebex.qoffice.biz.ysx.meeting;

import android.text.TextUtils;

import com.annimon.stream.function.BiConsumer;
import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.ysx.ErrorHandler;
import com.belrebex.qoffice.biz.ysx.data.meeting.MeetingRepository;
import com.belrebex.qoffice.biz.ysx.data.meeting.MeetingRepositoryImpl;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;
import com.belrebex.qoffice.biz.ysx.model.ParticipantInfo;

import io.reactivex.observers.DisposableCompletableObserver;

import java.util.ArrayList;
import java.util.List;

public class MeetingEditPresenter extends BasePresenter<MeetingEditView> {

    /**
     * Set once in the constructor to the shared repository singleton.
     */
    private MeetingRepository dataRepository;

    public MeetingEditPresenter() {
        dataRepository = MeetingRepositoryImpl.getInstance();
    }

    /**
     * type picks the follow-up step: 1 creates and 2 updates. Loading shown here stays on through
     * that follow-up request, whose callbacks hide it. For example, with three participants where
     * one still has no id after filling, only that one is shown and nothing is sent.
     */
    private void processParticipants(final MeetingInfo meetingInfo, final int type) {
        getView().showLoading();

        // The completable returns no data. onComplete reads the ids back from meetingInfo's own
        // participant objects, so whatever the fill changed on them is what gets checked.
        disposables.add(dataRepository.fillParticipantIds(meetingInfo.getParticipants())
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        List<ParticipantInfo> incompleteParticipants = new ArrayList<>();
                        for (ParticipantInfo participantInfo : meetingInfo.getParticipants()) {
                            // A null or empty id counts as incomplete.
                            if (TextUtils.isEmpty(participantInfo.getId())) {
                                incompleteParticipants.add(participantInfo);
                            }
                        }
                        if (CollectionUtils.isEmpty(incompleteParticipants)) {
                            if (type == 1) createMeeting(meetingInfo);
                            else if (type == 2) updateMeetingInfo(meetingInfo);
                        } else {
                            getView().showIncompleteParticipants(incompleteParticipants);
                            getView().hideLoading();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.handleError(throwable, new BiConsumer<Integer, String>() {
                            @Override
                            public void accept(Integer code, String text) {
                                getView().hideLoading();
                                getView().onMessage(text);
                            }
                        });
                    }
                }));
    }

    public void saveMeeting(final MeetingInfo meetingInfo, boolean autoComplete) {

        // The direct path is taken when autoComplete is false, the meeting is null, or it has no
        // participants. Only the remaining case goes through id filling first.
        if (!autoComplete || meetingInfo == null || CollectionUtils.isEmpty(meetingInfo.getParticipants())) {
            createMeeting(meetingInfo);
        } else {
            processParticipants(meetingInfo, 1);
        }
    }

    /**
     * Reached from saveMeeting directly or from processParticipants with type 1. Loading is hidden
     * on success and on error.
     */
    private void createMeeting(final MeetingInfo meetingInfo) {
        disposables.add(dataRepository.createMeeting(meetingInfo)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onCreateSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.handleError(throwable, new BiConsumer<Integer, String>() {
                            @Override
                            public void accept(Integer code, String text) {
                                getView().hideLoading();
                                getView().onMessage(text);
                            }
                        });
                    }
                }));
    }

    /**
     * Same branching as saveMeeting, but it ends in updateMeetingInfo and uses type 2 for the
     * id-filling path.
     */
    public void updateMeeting(final MeetingInfo meetingInfo, boolean autoComplete) {
        if (!autoComplete || meetingInfo == null || CollectionUtils.isEmpty(meetingInfo.getParticipants())) {
            updateMeetingInfo(meetingInfo);
        } else {
            processParticipants(meetingInfo, 2);
        }
    }

    /**
     * Reached from updateMeeting directly or from processParticipants with type 2. Loading is
     * hidden on both outcomes, and success is reported through onUpdateSuccess.
     */
    private void updateMeetingInfo(final MeetingInfo meetingInfo) {
        disposables.add(dataRepository.updateMeeting(meetingInfo)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onUpdateSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.handleError(throwable, new BiConsumer<Integer, String>() {
                            @Override
                            public void accept(Integer code, String text) {
                                getView().hideLoading();
                                getView().onMessage(text);
                            }
                        });
                    }
                }));
    }
}
