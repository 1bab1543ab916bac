/*
 * Callbacks through which MeetingListPresenter delivers the merged meeting list and, after a
 * deletion, the deleted meeting.
 */
package com.belrebex.qoffice.biz.ysx.meeting;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.ysx.model.MeetListItemVo;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;

import java.util.List;

public interface MeetingListView extends LoadingView {
    void showMeetings(List<MeetListItemVo> datas);

    void showDetail(MeetingInfo meetingInfo);
}
