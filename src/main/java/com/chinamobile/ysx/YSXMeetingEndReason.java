/*
 * Integer codes for why a meeting ended, numbered contiguously from 0 to 7, so a value outside
 * that range matches none of them. Codes 1 and 2 tell the host removing one user apart from the
 * host ending the whole meeting.
 */
package com.chinamobile.ysx;

public interface YSXMeetingEndReason {
    /**
     * 会议自身结束会议
     */
    public final static int END_BY_SELF = 0;
    /**
     * 被主持人移出会议
     */
    public final static int KICK_BY_HOST = 1;
    /**
     * 会议被主持人结束会议
     */
    public final static int END_BY_HOST = 2;
    /**
     * 因等待主持人加入超时结束会议
     */
    public final static int END_FOR_JBHTIMEOUT = 3;
    /**
     * 因免费会议时间到期结束会议
     */
    public final static int END_FOR_FREEMEET_TIMEOUT = 4;
    /**
     * No other attendee
     */
    public final static int END_FOR_NOATEENDEE = 5;
    /**
     * 主持人同时开始了另一场会议
     */
    public final static int END_BY_HOST_START_ANOTHERMEETING = 6;
    /**
     * SDK连接断开
     */
    public final static int END_BY_SDK_CONNECTION_BROKEN = 7;
}
