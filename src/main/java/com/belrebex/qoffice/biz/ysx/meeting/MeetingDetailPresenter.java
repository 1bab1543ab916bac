package com.belrebex.qoffice.biz.ysx.meeting;

import com.a.a.a.a_2;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.qoffice.biz.ysx.ErrorHandler;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;

import io.reactivex.c.f;
import io.reactivex.e.b_2;
import io.reactivex.e.c;
import io.reactivex.l;

import java.util.List;

public class MeetingDetailPresenter extends MeetingPresenter<MeetingDetailView> {

    /**
     * Despite the name, this loads the meeting detail with user info filled in and shows it; no
     * notice is sent. It never calls showLoading, though errors still call hideLoading.
     */
    public void sendNotice(String meetingId) {

        // Filling user info runs as a second request that is chained after the detail load.
        disposables.a(dataRepository.getMeetingDetail(meetingId)
                .a((f<MeetingInfo, l<MeetingInfo>>) meetingInfo -> createStartMeetingObservable(meetingInfo))
                .a(RxTransformers.ioToMainDelayError()).c(new c<MeetingInfo>() {
                    @Override
                    public void a_(MeetingInfo result) {
                        showMeeting(result);
                    }

                    @Override
                    public void a(Throwable e) {
                        ErrorHandler.handleError(e, new a_2<Integer, String>() {
                            @Override
                            public void accept(Integer code, String text) {
                                getView().hideLoading();
                                getView().onMessage(text);
                            }
                        });
                    }

                    @Override
                    public void c_() {

                    }

                    private void showMeeting(MeetingInfo result) {
                        getView().showMeetingLoaded(result);
                    }
                }));
    }

    private l<MeetingInfo> createStartMeetingObservable(MeetingInfo meetingInfo) throws Exception {
        return dataRepository.fillMeetingUserInfo(meetingInfo);
    }

    /**
     * This delegates to the shared instant-meeting flow in MeetingPresenter.
     */
    public void startInstantMeetingNow(AppBaseActivity activity, List<String> phones) {
        startInstantMeeting2(activity, phones);
    }

    public void deleteMeeting(final MeetingInfo meetingInfo) {
        getView().showLoading();

        disposables.a(dataRepository.deleteMeeting(meetingInfo.getId())
                .a(RxTransformers.ioToMainCompletable())
                .b(new b_2() {
                    @Override
                    public void d_() {
                        getView().hideLoading();
                        getView().showMeetingDeleted(meetingInfo);
                    }

                    @Override
                    public void a(Throwable throwable) {
                        // hideLoading is called here and again inside the callback, so the view
                        // must tolerate repeated calls.
                        getView().hideLoading();
                        ErrorHandler.handleError(throwable, new a_2<Integer, String>() {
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
