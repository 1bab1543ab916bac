/*
 * Process-wide entry point to the meeting SDK: a lazily created singleton that passes each
 * YsxSdkManager call to an YsxSdkManagerWrapper, and returns fixed fallbacks when no manager is
 * held. It also acts as that wrapper's YsxManagerCallback. Through it the wrapper fetches account
 * login info from the meeting repository and routes pushed meeting actions into MeetingHelper.
 * Outside the class it is reached only through getInstance.
 */
package com.belrebex.qoffice.biz.ysx.data;

import android.app.Activity;
import android.content.Context;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.protocol.yunshixunstorage.YSXLoginInfo;
import com.belrebex.qoffice.biz.ysx.ErrorHandler;
import com.belrebex.qoffice.biz.ysx.MeetingHelper;
import com.belrebex.qoffice.biz.ysx.data.meeting.MeetingRepositoryImpl;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;

public class YsxSdkManagerProxy implements YsxSdkManager, YsxManagerCallback {

    private YsxSdkManager manager;

    private YsxSdkManagerProxy() {
        // The wrapper gets this proxy as its callback, so the two objects refer to each other.
        manager = new YsxSdkManagerWrapper(this);
    }

    public static YsxSdkManagerProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class loads on the first getInstance call, so the instance is built lazily, and
     * JVM class initialization ensures it is constructed once across threads.
     */
    private static class InstanceHolder {
        private static final YsxSdkManagerProxy INSTANCE = new YsxSdkManagerProxy();
    }


    @Override
    public void startMeeting(Activity activity, MeetingInfo meetingInfo) {
        if (manager != null) {
            manager.startMeeting(activity, meetingInfo);
        }
    }

    @Override
    public void startInstantMeeting(Activity activity, String topic, String participants, com.annimon.stream.function.Consumer<Boolean> createInstantMeetingRunnable) {
        if (manager != null) {
            manager.startInstantMeeting(activity, topic, participants, createInstantMeetingRunnable);
        }
    }

    @Override
    public void joinMeeting(MeetingInfo meetingInfo) {
        if (manager != null) {
            manager.joinMeeting(meetingInfo);
        }
    }

    @Override
    public void init(com.annimon.stream.function.BiConsumer<Boolean, String> initResult) {
        if (manager != null) {
            manager.init(initResult);
        } else if (initResult != null) {
            // Without a manager, init still answers its caller, reporting failure with an
            // SDK-not-found message.
            initResult.accept(false, "找不到云视讯SDK");
        }
    }

    @Override
    public String getToken() {
        if (manager != null) {
            return manager.getToken();
        }
        // With no manager there is no token, and callers get an empty string rather than null.
        return "";
    }

    @Override
    public boolean isTrialAccount() {
        if (manager != null) {
            return manager.isTrialAccount();
        }
        // Without a manager the account is treated as a trial one.
        return true;
    }

    @Override
    public void recycle() {
        if (manager != null) {
            manager.recycle();
        }
    }

    @Override
    public void onMeetingAction(Context context, String meetingId, String meetingNo, int meetingAction) {
        MeetingHelper.joinMeeting(context, meetingId, meetingNo, meetingAction);
    }

    @Override
    public void fetchLoginInfo(com.annimon.stream.function.Consumer<YSXLoginInfo> loginCallback, com.annimon.stream.function.Consumer<String> errorCallback) {
        // Logs in with the current user's phone number. The resulting login info goes to
        // loginCallback and a failure's message to errorCallback, each only if that callback is
        // non-null.
        MeetingRepositoryImpl.getInstance()
                .loginByMobile(MeetingHelper.getUserPhone())
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(new io.reactivex.observers.DefaultObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The observer is raw, so each emitted item is cast to YSXLoginInfo, and
                        // an item of another type would throw here.
                        onLoginInfo((YSXLoginInfo) o);
                    }

                    public void onLoginInfo(YSXLoginInfo loginInfo) {
                        if (loginCallback != null) {
                            loginCallback.accept(loginInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // ErrorHandler reduces the throwable to a code and a message, and only the
                        // message is passed on.
                        ErrorHandler.handleError(error, (code, msg) -> notifyError(errorCallback, code, msg));
                    }

                    private void notifyError(com.annimon.stream.function.Consumer<String> errorCallback, Integer code, String msg) {
                        if (errorCallback != null) {
                            errorCallback.accept(msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
