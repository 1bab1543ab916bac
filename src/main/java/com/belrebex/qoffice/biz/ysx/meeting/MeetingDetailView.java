/*
 * View contract for meeting details: loading state plus callbacks for a loaded meeting and for a
 * deleted one.
 */
package com.belrebex.qoffice.biz.ysx.meeting;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;

public interface MeetingDetailView extends LoadingView {
    void showMeetingLoaded(MeetingInfo meetingInfo);

    void showMeetingDeleted(MeetingInfo meetingInfo);
}
