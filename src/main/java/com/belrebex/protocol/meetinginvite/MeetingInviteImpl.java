/*
 * Subclass of MeetingInviteInterface that overrides closing reminds, setting leave and meeting
 * room approval status, and handling a timer task, each with an empty body that returns at once.
 */
package com.belrebex.protocol.meetinginvite;

import java.util.ArrayList;

public class MeetingInviteImpl extends MeetingInviteInterface {
    @Override
    public void closeReminds(ArrayList<Long> ids) {

    }

    @Override
    public void setMeetLeaveApproveStatus(long uid, long mid, String ouid, String mtuid, int opt, String message) {

    }

    @Override
    public void setMeetRoomApproveStatus(long uid, long mid, String ouid,String mtuid, int opt) {

    }

    @Override
    public void handleTimerTask(long uid, String mtuid, String tk, String data) {

    }

}
