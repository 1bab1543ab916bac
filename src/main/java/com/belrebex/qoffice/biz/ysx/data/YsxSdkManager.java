/*
 * Contract for the video-meeting SDK operations the app uses: setup and login with the outcome
 * reported through a callback, the session token, the trial-account check, reset, and starting,
 * instant-starting or joining meetings. Both the proxy and the wrapper implement it.
 */
package com.belrebex.qoffice.biz.ysx.data;

import android.app.Activity;

import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;

public interface YsxSdkManager {

    /**
     * 启动会议
     * 已经在会议中将返回当前会议
     */
    void startMeeting(Activity activity, MeetingInfo meetingInfo);

    /**
     * 立即开会
     */
    void startInstantMeeting(Activity activity, String topic, String participants, com.annimon.stream.function.Consumer<Boolean> createInstantMeetingRunnable);

    /**
     * 加入会议
     */
    void joinMeeting(MeetingInfo meetingInfo);

    /**
     * 初始化云视迅
     */
    void init(com.annimon.stream.function.BiConsumer<Boolean, String> initResult);

    /**
     * 获取token
     *
     * @return token
     */
    String getToken();

    /**
     * 是不是试用
     *
     * @return true or false
     */
    boolean isTrialAccount();

    /**
     * 重置
     */
    void recycle();

}
