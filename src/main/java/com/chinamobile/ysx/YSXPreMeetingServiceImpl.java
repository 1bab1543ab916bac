/*
 * Adapts the Zoom SDK pre-meeting service to the YSX interfaces. Each call fetches the SDK
 * service, converts YSXMeetingItem to or from the SDK MeetingItem, and maps the SDK result enum
 * onto YSXScheduleOrEditMeetingError. The object also registers itself as the SDK listener and
 * passes each SDK callback on to the single YSX listener it holds, so list, schedule, update and
 * delete results reach the caller through that listener. When the SDK service cannot be obtained,
 * methods return null, false or 0 without calling it.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.MeetingItem;
import us.zoom.sdk.PreMeetingService;
import us.zoom.sdk.PreMeetingServiceListener;
import us.zoom.sdk.ZoomSDK;

public class YSXPreMeetingServiceImpl implements  YSXPreMeetingService,PreMeetingServiceListener{

  /**
   * Single listener slot. addListener overwrites it, so only the most recently added listener gets
   * callbacks, and every forwarding callback below calls it.
   */
  YSXPreMeetingServiceListener ysxPreMeetingServiceListener;
  /**
   * Looks the service up from the ZoomSDK singleton on each call instead of caching it. Callers
   * must handle a null result.
   */
  private PreMeetingService getPreMeetingService(){
    return ZoomSDK.getInstance().getPreMeetingService();
  }
  @Override
  public void addListener(YSXPreMeetingServiceListener listener) {
    // The listener is stored before this object is registered with the SDK, so it is in place by
    // the time a callback can arrive.
    ysxPreMeetingServiceListener=listener;
    PreMeetingService preMeetingService=getPreMeetingService();
    if(preMeetingService!=null){
      preMeetingService.addListener(this);
    }
  }

  @Override
  public void removeListener(YSXPreMeetingServiceListener listener) {
    ysxPreMeetingServiceListener=listener;
    PreMeetingService preMeetingService=getPreMeetingService();
    if(preMeetingService!=null){
      preMeetingService.removeListener(this);
    }  }

  @Override
  public YSXScheduleOrEditMeetingError scheduleMeeting(YSXMeetingItem meetingItem) {
    PreMeetingService preMeetingService=getPreMeetingService();
    if(preMeetingService!=null){
      // The SDK's enum result is translated constant by constant. For example, SDK
      // INVALID_PARAMETER becomes YSX INVALID_PARAMETER.
      return transferScheduleOrEditMeetingError(preMeetingService.scheduleMeeting(getMeetingItem(meetingItem)));
    }
    // Null, not OTHER_ERROR, is what signals that the SDK service could not be obtained.
    return null;
  }

  @Override
  public YSXScheduleOrEditMeetingError editMeeting(String meetingNo, YSXMeetingItem newMeetingItem) {
    PreMeetingService preMeetingService=getPreMeetingService();
    if(preMeetingService!=null){
      // Only the fields copied by getMeetingItem reach the SDK. Audio type, recurrence and repeat
      // type set on newMeetingItem are not passed on.
      return transferScheduleOrEditMeetingError(preMeetingService.editMeeting(meetingNo,getMeetingItem(newMeetingItem)));
    }
    return null;
  }

  @Override
  public boolean deleteMeeting(YSXMeetingItem meetingItem) {
    PreMeetingService preMeetingService=getPreMeetingService();
    if(preMeetingService!=null){
      return preMeetingService.deleteMeeting(getMeetingItem(meetingItem));
    }
    return false;
  }

  @Override
  public boolean listMeeting() {
    PreMeetingService preMeetingService=getPreMeetingService();
    if(preMeetingService!=null){
      // The listener's onListMeeting receives the result code for this listing request.
      return preMeetingService.listMeeting();
    }
    return false;
  }

  @Override
  public int getMeetingCount() {
    PreMeetingService preMeetingService=getPreMeetingService();
    if(preMeetingService!=null){
      return preMeetingService.getMeetingCount();
    }
    return 0;
  }

  @Override
  public YSXMeetingItem getMeetingItemByIndex(int index) {
    PreMeetingService preMeetingService=getPreMeetingService();
    if(preMeetingService!=null){
      // The SDK item is converted even when it is null. So while the service exists, callers get
      // an empty YSXMeetingItem rather than null.
      return getYsxMeetingItem(preMeetingService.getMeetingItemByIndex(index));
    }
    return null;
  }

  @Override
  public YSXMeetingItem getMeetingItemByNumber(long number) {
    PreMeetingService preMeetingService=getPreMeetingService();
    if(preMeetingService!=null){
      return getYsxMeetingItem(preMeetingService.getMeetingItemByNumber(number));
    }
    return null;
  }

  @Override
  public void onDeleteMeeting(int result) {
    // Passes the SDK result code through unchanged to the listener stored by addListener.
    ysxPreMeetingServiceListener.onDeleteMeeting(result);
  }

  @Override
  public void onListMeeting(int result) {
    ysxPreMeetingServiceListener.onListMeeting(result);
  }

  @Override
  public void onScheduleMeeting(int result, long meetingNumber) {
    // The meeting number goes through exactly as the SDK reports it.
    ysxPreMeetingServiceListener.onScheduleMeeting(result,meetingNumber);
  }

  @Override
  public void onUpdateMeeting(int result) {
    ysxPreMeetingServiceListener.onUpdateMeeting(result);
  }
  private MeetingItem getMeetingItem(YSXMeetingItem  ysxMeetingItem){
    // A null input yields a MeetingItem holding only the values its constructor sets.
    MeetingItem meetingItem=new MeetingItem();
    // Copies nine fields. Meeting number, recurrence, repeat type and audio type are not carried
    // over to the SDK item.
    if(ysxMeetingItem!=null){
      meetingItem.setMeetingTopic(ysxMeetingItem.getMeetingTopic());
      meetingItem.setStartTime(ysxMeetingItem.getStartTime());
      meetingItem.setDurationInMinutes(ysxMeetingItem.getDurationInMinutes());
      meetingItem.setTimeZoneId(ysxMeetingItem.getTimeZoneId());
      meetingItem.setPassword(ysxMeetingItem.getPassword());
      meetingItem.setCanJoinBeforeHost(ysxMeetingItem.getCanJoinBeforeHost());
      meetingItem.setUsePmiAsMeetingID(ysxMeetingItem.isUsePmiAsMeetingID());
      meetingItem.setHostVideoOff(ysxMeetingItem.isHostVideoOff());
      meetingItem.setAttendeeVideoOff(ysxMeetingItem.isAttendeeVideoOff());
    }

    return meetingItem;
  }
  private YSXMeetingItem getYsxMeetingItem(MeetingItem  meetingItem){
    // A null input yields an empty YSXMeetingItem, which is why the lookup methods never return
    // null once the service is available.
    YSXMeetingItem ysxMeetingItem=new YSXMeetingItem();
    if(meetingItem!=null){
      ysxMeetingItem.setMeetingTopic(meetingItem.getMeetingTopic());
      ysxMeetingItem.setMeetingNo(meetingItem.getMeetingNo());
      ysxMeetingItem.setOriginalMeetingNo(meetingItem.getOriginalMeetingNo());
      ysxMeetingItem.setMeetingId(meetingItem.getMeetingId());
      ysxMeetingItem.setStartTime(meetingItem.getStartTime());
      ysxMeetingItem.setDurationInMinutes(meetingItem.getDurationInMinutes());
      ysxMeetingItem.setTimeZoneId(meetingItem.getTimeZoneId());
      ysxMeetingItem.setAsRecurringMeeting(meetingItem.isRecurringMeeting());
      ysxMeetingItem.setPassword(meetingItem.getPassword());
      ysxMeetingItem.setCanJoinBeforeHost(meetingItem.getCanJoinBeforeHost());
      ysxMeetingItem.setUsePmiAsMeetingID(meetingItem.isUsePmiAsMeetingID());
      ysxMeetingItem.setHostVideoOff(meetingItem.isHostVideoOff());
      ysxMeetingItem.setAttendeeVideoOff(meetingItem.isAttendeeVideoOff());
      ysxMeetingItem.setPersonalMeeting(meetingItem.isPersonalMeeting());
      ysxMeetingItem.setWebinarMeeting(meetingItem.isWebinarMeeting());
      ysxMeetingItem.setRepeatType(meetingItem.getRepeatType());
      // Audio type is the only field that is translated rather than copied directly.
      ysxMeetingItem.setAudioType(transferAudioType(meetingItem.getAudioType()));

    }

    return ysxMeetingItem;
  }

  private YSXScheduleOrEditMeetingError transferScheduleOrEditMeetingError(PreMeetingService.ScheduleOrEditMeetingError scheduleOrEditMeetingError){
    // Compares constants by identity, one at a time. Any value not listed, null included, becomes
    // OTHER_ERROR. For example, INVAILD_MEETING_TOPIC maps to the YSX constant of the same name.
    if(PreMeetingService.ScheduleOrEditMeetingError.SUCCESS==scheduleOrEditMeetingError){
      return YSXScheduleOrEditMeetingError.SUCCESS;
    }else if(PreMeetingService.ScheduleOrEditMeetingError.WRONG_USAGE_ERROR==scheduleOrEditMeetingError){
      return YSXScheduleOrEditMeetingError.WRONG_USAGE_ERROR;
    }else if(PreMeetingService.ScheduleOrEditMeetingError.INVALID_PARAMETER==scheduleOrEditMeetingError){
      return YSXScheduleOrEditMeetingError.INVALID_PARAMETER;
    }else if(PreMeetingService.ScheduleOrEditMeetingError.INVAILD_MEETING_TOPIC==scheduleOrEditMeetingError){
      return YSXScheduleOrEditMeetingError.INVAILD_MEETING_TOPIC;
    }else if(PreMeetingService.ScheduleOrEditMeetingError.INVAILD_MEETING_TIMEZONE==scheduleOrEditMeetingError){
      return YSXScheduleOrEditMeetingError.INVAILD_MEETING_TIMEZONE;
    }else if(PreMeetingService.ScheduleOrEditMeetingError.INVAILD_MEETING_AUDIO_TYPE==scheduleOrEditMeetingError){
      return YSXScheduleOrEditMeetingError.INVAILD_MEETING_AUDIO_TYPE;
    }else if(PreMeetingService.ScheduleOrEditMeetingError.INVAILD_THIRD_PARTY_AUDIO_INFO==scheduleOrEditMeetingError){
      return YSXScheduleOrEditMeetingError.INVAILD_THIRD_PARTY_AUDIO_INFO;
    }else if(PreMeetingService.ScheduleOrEditMeetingError.INVAILD_SCHEDULE_FOR_HOST_EMAIL==scheduleOrEditMeetingError){
      return YSXScheduleOrEditMeetingError.INVAILD_SCHEDULE_FOR_HOST_EMAIL;
    }else if(PreMeetingService.ScheduleOrEditMeetingError.ONLY_SIGNIN_USER_CAN_JOIN_NOT_SUPPORT==scheduleOrEditMeetingError){
      return YSXScheduleOrEditMeetingError.ONLY_SIGNIN_USER_CAN_JOIN_NOT_SUPPORT;
    }else{
      return YSXScheduleOrEditMeetingError.OTHER_ERROR;
    }
  }

  private YSXMeetingItem.AudioType transferAudioType(MeetingItem.AudioType zmAudioType){
    // Three audio types map by name. Every other value, null included, is reported as
    // AUDIO_TYPE_THIRD_PARTY_AUDIO.
    if(MeetingItem.AudioType.AUDIO_TYPE_VOIP==zmAudioType){
      return YSXMeetingItem.AudioType.AUDIO_TYPE_VOIP;
    }else if(MeetingItem.AudioType.AUDIO_TYPE_TELEPHONY==zmAudioType){
      return YSXMeetingItem.AudioType.AUDIO_TYPE_TELEPHONY;
    }else if(MeetingItem.AudioType.AUDIO_TYPE_VOIP_AND_TELEPHONEY==zmAudioType){
      return YSXMeetingItem.AudioType.AUDIO_TYPE_VOIP_AND_TELEPHONEY;
    }else {
      return YSXMeetingItem.AudioType.AUDIO_TYPE_THIRD_PARTY_AUDIO;
    }
  }
}
