/*
 * Callbacks for the create and edit meeting screen: a saved notice whose flag says whether to open
 * the meeting, a room approval conflict, and messages.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.reminder;

import com.belrebex.base.core.LoadingView;

public interface MeetRemindContract {

    interface View2 extends LoadingView {
        void onMeetingEdited(boolean openDetail);
        void onMeetingCreated(boolean openDetail);
        void onRoomApproveConflict();
        @Override
        void onMessage(String message);
    }
}
