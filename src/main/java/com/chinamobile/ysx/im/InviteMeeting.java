/*
 * Plain holder for one IM meeting invitation: the sender's name and head path, the send and start
 * times, the meeting number, id and topic, an action code and a meeting type. Each field has a
 * getter and setter that store and return the value unchanged, with no checks. Implementing
 * Serializable lets an instance be written and read with Java object serialization.
 */
package com.chinamobile.ysx.im;

import java.io.Serializable;

/**
 * IM 邀请入会消息
 */

public class InviteMeeting implements Serializable {
    /**
     * No serialVersionUID is declared, so one is computed from the class shape; adding, removing
     * or renaming fields makes earlier serialized objects unreadable.
     */
    private int Action;
    /**
     * Reached through setIds and getIds, not through accessors named after the field.
     */
    private String Id;
    private long MeetingNo;
    private String MeetingId;
    private String Topic;
    /**
     * StartTime and SendTime are kept as strings, so no format or time zone is checked here.
     */
    private String StartTime;
    private int MeetingType;
    private String SendTime;
    private String UserName;
    private String HeadPath;

    public void setMeetingNo(long meetingNo) {
        MeetingNo = meetingNo;
    }

    public long getMeetingNo() {
        return MeetingNo;
    }

    public void setMeetingId(String meetingId) {
        MeetingId = meetingId;
    }


    public String getMeetingId() {
        return MeetingId;
    }


    public void setAction(int action) {
        Action = action;
    }


    public int getAction() {
        return Action;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public String getTopic() {
        return Topic;
    }

    public void setIds(String ids) {
        Id = ids;
    }

    public String getIds() {
        return Id;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setMeetingType(int meetingType) {
        MeetingType = meetingType;
    }

    public int getMeetingType() {
        return MeetingType;
    }



    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setHeadPath(String headPath) {
        HeadPath = headPath;
    }

    public String getHeadPath() {
        return HeadPath;
    }
}
