/*
 * Receives an int result code and the meeting id it concerns.
 */
package com.chinamobile.ysx;

public interface YSXMessageListener {

    /**
     * 回调
     */
    void onCallBack(int result, String meetingId);

}
