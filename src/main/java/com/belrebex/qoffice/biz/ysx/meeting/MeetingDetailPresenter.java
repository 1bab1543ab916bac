/*
 * Presenter for the meeting detail screen: it loads a meeting with its participants' user info,
 * deletes a meeting, and starts an instant meeting through the MeetingPresenter base. Each request
 * is added to the inherited disposables and reports back to MeetingDetailView. Every failure is
 * passed to ErrorHandler, and its callback hides loading and shows the message.
 */
package com.belrebex.qoffice.biz.ysx.meeting;

import com.annimon.stream.function.BiConsumer;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.qoffice.biz.ysx.ErrorHandler;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;

import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.ObservableSource;

import java.util.List;

public class MeetingDetailPresenter extends MeetingPresenter<MeetingDetailView> {

    /**
     * Loads the meeting detail with user info filled in and shows it. It never calls showLoading,
     * though errors still call hideLoading.
     */
    public void loadMeetingDetail(String meetingId) {

        disposables.add(dataRepository.getMeetingDetail(meetingId)
                .flatMap((Function<MeetingInfo, ObservableSource<MeetingInfo>>) meetingInfo -> fillMeetingUserInfo(meetingInfo))
                .compose(RxTransformers.ioToMainDelayError()).subscribeWith(new DisposableObserver<MeetingInfo>() {
                    @Override
                    public void onNext(MeetingInfo result) {
                        showMeeting(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.handleError(e, new BiConsumer<Integer, String>() {
                            @Override
                            public void accept(Integer code, String text) {
                                getView().hideLoading();
                                getView().onMessage(text);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void showMeeting(MeetingInfo result) {
                        getView().showMeetingLoaded(result);
                    }
                }));
    }

    /**
     * Delegates to the repository. Any exception thrown here inside flatMap becomes an onError
     * event rather than a crash.
     */
    private ObservableSource<MeetingInfo> fillMeetingUserInfo(MeetingInfo meetingInfo) throws Exception {
        return dataRepository.fillMeetingUserInfo(meetingInfo);
    }

    /**
     * Public entry for the view, because the base class's startInstantMeeting2 is package-private.
     */
    public void startInstantMeetingNow(AppBaseActivity activity, List<String> phones) {
        startInstantMeeting2(activity, phones);
    }

    /**
     * Loading is shown before the delete, and both outcomes hide it. On success the view gets back
     * the same MeetingInfo that was passed in, so it can tell which meeting was removed. Only
     * meetingInfo.getId() is sent to the repository.
     */
    public void deleteMeeting(final MeetingInfo meetingInfo) {
        getView().showLoading();

        disposables.add(dataRepository.deleteMeeting(meetingInfo.getId())
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().showMeetingDeleted(meetingInfo);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideLoading();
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
