/*
 * Static helpers shared by the meeting screens: the participant cap, opening the contact pickers,
 * joining a meeting, and reading the org id, phone and server time. joinMeeting chains two
 * repository calls, first fetching the detail and then filling user info, before it opens
 * VideoCallActivity with the result. Router looks the services up with the "app" key on each call,
 * so nothing is cached here. getRemainingMinutes relies on AccountService's clock rather than the
 * device clock.
 */
package com.belrebex.qoffice.biz.ysx;

import android.app.Activity;
import android.content.Context;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.ysx.data.YsxSdkManagerProxy;
import com.belrebex.qoffice.biz.ysx.data.meeting.MeetingRepositoryImpl;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;
import com.belrebex.qoffice.biz.ysx.model.ParticipantInfo;
import com.belrebex.router.api.AccountService;
import com.belrebex.router.api.ActivityRouter;
import com.belrebex.router.api.MailUserService;
import com.belrebex.router.model.IUserVo;
import com.belrebex.router.action.ContactSelectRouter;
import com.belrebex.router.action.MultiContactRouter;

import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

public class MeetingHelper {

    /**
     * Read from the SDK proxy's trial flag at call time: 3 for a trial account, 8 otherwise.
     * selectParticipants passes it to both pickers.
     */
    public static int getMemberLimit() {
        if (YsxSdkManagerProxy.getInstance().isTrialAccount()) {
            return 3;
        } else {
            return 8;
        }
    }

    /**
     * With no existing participants, a blank person picker opens. Otherwise each participant is
     * copied into a new IUserVo (uid, name, mobile) so the receiver picker opens with them
     * preselected. Both pickers get the same fixed arguments and cap.
     */
    public static void selectParticipants(Activity activity, List<ParticipantInfo> participants) {
        if (CollectionUtils.isEmpty(participants)) {
            ContactSelectRouter.openSelectPerson(activity,
                    1,
                    getMemberLimit(),
                    2,
                    115,
                    10000);
        } else {
            ArrayList<IUserVo> list = new ArrayList<>();
            for (ParticipantInfo user : participants) {
                IUserVo userVo =  Router.getService(MailUserService.class, "app").newUserVo();
                userVo.setUid(Long.valueOf(user.getUid()));
                userVo.setName(user.getName());
                userVo.setMobile(user.getMobileNo());
                list.add(userVo);
            }
            MultiContactRouter.openSelectReceiver(activity, 1, getMemberLimit(), 2, 115, list, 10000);
        }
    }

    public static void joinMeeting(Context context, String meetingId, String meetingNo, int orientation) {
        // The detail and user-info requests run through ioToMainDelayError, and the activity is
        // started from onNext. Because flatMap feeds the first result into the second request, the
        // second request needs the first one's MeetingInfo.
        MeetingRepositoryImpl.getInstance().getMeetingDetail(meetingId)
                .flatMap((Function<MeetingInfo, ObservableSource<MeetingInfo>>) meetingInfo -> startMeetingObservable(meetingInfo))
                .compose(RxTransformers.ioToMainDelayError()).subscribe(new DisposableObserver<MeetingInfo>() {
            @Override
            public void onNext(MeetingInfo result) {
                startVideoCall(result);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            private void startVideoCall(MeetingInfo result) {
                // The meetingNo passed by the caller overwrites whatever the loaded MeetingInfo
                // holds before it reaches VideoCallActivity.
                result.setMeetingNo(meetingNo);
                VideoCallActivity.start(context, result, orientation);
            }
        });

    }

    private static ObservableSource<MeetingInfo> startMeetingObservable(MeetingInfo meetingInfo) throws Exception {
        return MeetingRepositoryImpl.getInstance().fillMeetingUserInfo(meetingInfo);
    }

    /**
     * Returns the whole minutes left plus one, and never less than 1. With now = 0 and endTime =
     * 150000 ms, 150000 / 60000 = 2, so it returns 3. An endTime at or before now returns 1.
     */
    public static int getRemainingMinutes(long endTime) {
        long now = getServerTime();
        if (endTime <= now) {
            return 1;
        } else {
            return (int) ((endTime - now) / 60000) + 1;
        }
    }

    public static long getOrgId() {
        return Router.getService(MailUserService.class, "app").getCurrentOrgId();
    }

    public static String getUserPhone() {
        return Router.getService(AccountService.class, "app").getPhone();
    }

    /**
     * This is the time source for getRemainingMinutes. It comes from AccountService.getNowTime,
     * not System.currentTimeMillis.
     */
    public static long getServerTime() {
        return Router.getService(AccountService.class, "app").getNowTime();
    }

    public static void openMeetingPage(Context context, String url) {
        Router.getService(ActivityRouter.class, "app").startActivity(context, url);
    }
}
