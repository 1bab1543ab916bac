/*
 * A callback pair that reports either a count on success or an error code with a message.
 */
package com.chinamobile.ysx;

public interface YSXMeetingCountCallBackListener {
    void countCallBackFail(int errorCode, String errorMsg);
    void countCallBackSuccess(int count);
}
