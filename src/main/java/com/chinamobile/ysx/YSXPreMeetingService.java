package com.chinamobile.ysx;

/**
 * Scheduling API for meetings; results of list, delete, schedule and update also arrive later
 * through YSXPreMeetingServiceListener.
 */
public interface YSXPreMeetingService {
  /**
   * 安排或编辑会议的错误
   *
   */
  public enum YSXScheduleOrEditMeetingError {

    /**
     * 成功
     */
    SUCCESS,

    /**
     * 错误使用
     */
    WRONG_USAGE_ERROR,

    /**
     * 无效参数
     */
    INVALID_PARAMETER,

    /**
     * 无效会议名称
     */
    INVAILD_MEETING_TOPIC,

    /**
     * 无效会议时区
     */
    INVAILD_MEETING_TIMEZONE,

    /**
     * 无效会议语音类型
     */
    INVAILD_MEETING_AUDIO_TYPE,

    /**
     * 无效第三方音频信息
     */
    INVAILD_THIRD_PARTY_AUDIO_INFO,

    /**
     * 无效的安排主持人
     */
    INVAILD_SCHEDULE_FOR_HOST_EMAIL,

    /**
     * 仅限登录用户加入，不支持
     */
    ONLY_SIGNIN_USER_CAN_JOIN_NOT_SUPPORT,

    /**
     * 其他错误
     */
    OTHER_ERROR
  }

  /**
   * Stray empty declaration after the nested enum; the compiler accepts it.
   */
  ;

  /**
   * 安排会议
   *
   * @param meetingItem 会议项
   *
   * @return 会议安排结果
   */
  YSXPreMeetingService.YSXScheduleOrEditMeetingError scheduleMeeting(
      YSXMeetingItem meetingItem);

  /**
   * 编辑会议
   *
   * @param meetingNo       编辑会议的号码
   * @param newMeetingItem  新的会议参数
   *
   * @return 会议编辑结果
   */
  YSXPreMeetingService.YSXScheduleOrEditMeetingError editMeeting(String meetingNo,
      YSXMeetingItem newMeetingItem);

  /**
   * 删除会议
   *
   * @param meetingItem 删除此会议的会议项
   *
   * @return 是否正确删除会议
   */
  boolean deleteMeeting(YSXMeetingItem meetingItem);

  /**
   * 列举会议，用来获取现有列表
   *
   * @return true or false
   */
  boolean listMeeting();

  /**
   * 在会议列表中获取会议项的数量
   *
   * @return 会议列表的会议项数量
   */
  int getMeetingCount();

  /**
   * 通过索引来获取会议项的参数
   *
   * @param index 会议项索引
   *
   * @return 会议列表的第{@code index}项
   */
  YSXMeetingItem getMeetingItemByIndex(int index);

  /**
   * 通过会议号获取会议列表中的会议项
   * @param number 此参数用来标识会议项
   *
   * @return 会议列表中对应参数的会议
   */
  YSXMeetingItem getMeetingItemByNumber(long number);

  /**
   * 添加预定会议回调的监听者
   *
   * @param listener 进行相应回调的监听者
   */
  void addListener(YSXPreMeetingServiceListener listener);

  /**
   * 删除预定会议回调的监听者
   *
   * @param listener 进行相应回调的监听者
   */
  void removeListener(YSXPreMeetingServiceListener listener);


}
