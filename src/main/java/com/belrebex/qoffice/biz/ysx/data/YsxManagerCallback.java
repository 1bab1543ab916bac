/*
 * Lets the SDK layer pass server-pushed meeting actions back to the app and ask it for account
 * login info, which comes back as the info or an error message.
 */
package com.belrebex.qoffice.biz.ysx.data;

import android.content.Context;

import com.belrebex.protocol.yunshixunstorage.YSXLoginInfo;

public interface YsxManagerCallback {

    /**
     * 跳转会议列表及会议
     */
    void onMeetingAction(Context context, String meetingId, String meetingNo, int meetingAction);

    void fetchLoginInfo(com.annimon.stream.function.Consumer<YSXLoginInfo> loginCallback, com.annimon.stream.function.Consumer<String> errorCallback);
}
