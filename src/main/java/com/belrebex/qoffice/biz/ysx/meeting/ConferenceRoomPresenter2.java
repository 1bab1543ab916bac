/*
 * Loads, deletes and creates conference rooms and conferences for the current organization, and
 * passes each result to a ConferenceRoomView2. Every request is scoped by
 * MeetingHelper.getOrgId(), and failures reach the view through ErrorHandler and onMessage. Room
 * deletion and conference creation return no data, so the view is handed the object the caller
 * supplied or the one built locally.
 */
package com.belrebex.qoffice.biz.ysx.meeting;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.ysx.ErrorHandler;
import com.belrebex.qoffice.biz.ysx.MeetingHelper;
import com.belrebex.qoffice.biz.ysx.data.meeting.MeetingRemote;
import com.belrebex.qoffice.biz.ysx.model.ConferenceMemberVO;
import com.belrebex.qoffice.biz.ysx.model.ConferenceRoomVO;
import com.belrebex.qoffice.biz.ysx.model.ConferenceVO;
import com.belrebex.router.model.IUserVo;

import java.util.ArrayList;
import java.util.List;

public class ConferenceRoomPresenter2 extends BasePresenter<ConferenceRoomView2> {
    /**
     * Unlike the other two methods, this one goes through subscribeWithLoading and forwards the
     * caller's isShowLoading flag to it.
     */
    public void loadRooms(boolean isShowLoading) {
        subscribeWithLoading(
                MeetingRemote.getInstance().getConferenceRooms(MeetingHelper.getOrgId()),
                new Callback2<List<ConferenceRoomVO>>() {
                    @Override
                    public void onSuccess(List<ConferenceRoomVO> conferenceRoomVOS) {
                        getView().showRooms(conferenceRoomVOS);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.handleError(throwable, (code, msg) -> getView().onMessage(msg));
                    }
                },
                isShowLoading);
    }

    public void deleteRoom(ConferenceRoomVO info) {
        subscribe(
                MeetingRemote.getInstance().deleteConferenceRoom(MeetingHelper.getOrgId(), info.getRoomId()),
                new Callback2<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The view gets back the same ConferenceRoomVO instance that was passed
                        // in.
                        getView().showRoomDeleted(info);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.handleError(throwable, (code, msg) -> getView().onMessage(msg));
                    }
                });
    }

    /**
     * Builds the conference locally, with rootId as its room id and one ConferenceMemberVO (uid
     * and name) per selected user. A null or empty selection leaves an empty, non-null member
     * list. Because the response is Void, showConferenceCreated receives this same locally built
     * object.
     */
    public void createConference(long rootId, List<IUserVo> selectUsers) {
        ConferenceVO conference = new ConferenceVO();
        conference.setRoomId(rootId);
        conference.setMembers(new ArrayList<>());
        if (CollectionUtils.isNotEmpty(selectUsers)) {
            for (IUserVo selectUser : selectUsers) {
                conference.getMembers().add(new ConferenceMemberVO(selectUser.getUid(), selectUser.getName()));
            }
        }
        subscribe(
                MeetingRemote.getInstance().createConference2(MeetingHelper.getOrgId(), conference),
                new Callback2<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        getView().showConferenceCreated(conference);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.handleError(throwable, (code, msg) -> getView().onMessage(msg));
                    }
                });
    }
}
