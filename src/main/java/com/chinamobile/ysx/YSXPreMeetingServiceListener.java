package com.chinamobile.ysx;

/**
 * Callbacks for the asynchronous results of YSXPreMeetingService calls; result is an int code from
 * the SDK.
 */
public interface YSXPreMeetingServiceListener {
  /**
   * 删除会议回调
   * @param result 删除会议的结果
   */
  void onDeleteMeeting(int result);
  /**
   * 列表会议的相应回调，来描述会议列表状态
   * @param result list meeting 的结果
   */
  void onListMeeting(int result);
  /**
   * 安排会议
   * @param result 会议安排的结果
   * @param number 现有会议的会议号码
   */
  void onScheduleMeeting(int result,long number);
  /**
   * 更新会议
   * @param result 更新会议的结果
   */
  void onUpdateMeeting(int result);
}
