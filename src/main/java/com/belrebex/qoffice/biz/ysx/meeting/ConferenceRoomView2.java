/*
 * Callbacks through which ConferenceRoomPresenter2 delivers the room list, a deleted room and a
 * newly created conference.
 */
package com.belrebex.qoffice.biz.ysx.meeting;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.ysx.model.ConferenceRoomVO;
import com.belrebex.qoffice.biz.ysx.model.ConferenceVO;

import java.util.List;

public interface ConferenceRoomView2 extends LoadingView {
    void showRoomDeleted(ConferenceRoomVO roomInfo);

    void showConferenceCreated(ConferenceVO conferenceVO);

    void showRooms(List<ConferenceRoomVO> conferenceRoomVOS);
}
