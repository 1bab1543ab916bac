/*
 * Does nothing: endOtherMeeting always returns false, and both setters ignore their arguments and
 * store nothing, so calling them has no effect.
 */
package com.chinamobile.ysx;

public class YSXInMeetingEventHandlerImpl implements YSXInMeetingEventHandler {
    @Override
    public boolean endOtherMeeting() {
        return false;
    }

    @Override
    public void setRegisterWebinarInfo(String firstName, String lastName, boolean isRegister) {

    }

    @Override
    public void setMeetingNamePassword(String meetingTopic, String meetingPassword) {

    }
}
