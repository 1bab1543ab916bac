/*
 * Declares hooks for ending another meeting, supplying webinar registration details, and supplying
 * a meeting topic and password.
 */
package com.chinamobile.ysx;

public interface YSXInMeetingEventHandler {
    public boolean endOtherMeeting();

    public void setRegisterWebinarInfo(String firstName, String lastName, boolean isRegister);

    public void setMeetingNamePassword(String meetingTopic, String meetingPassword);
}
