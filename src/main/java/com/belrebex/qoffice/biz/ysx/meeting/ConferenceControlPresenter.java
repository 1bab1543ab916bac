/*
 * Sends conference-control requests for an existing conference (adding members, muting, unmuting
 * and closing) and reports each outcome to a ConferenceControlView. Each method builds one request
 * from MeetingHelper.getOrgId() and the conference id, then hands it with a Callback2 to
 * subscribe. On success it updates the passed ConferenceVO where needed and then calls the
 * matching view method. Local state changes only after the server succeeds, so a failed call
 * leaves the ConferenceVO as it was. Every failure goes through ErrorHandler, and the resulting
 * message is passed to the view's onMessage.
 */
package com.belrebex.qoffice.biz.ysx.meeting;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.qoffice.biz.ysx.ErrorHandler;
import com.belrebex.qoffice.biz.ysx.MeetingHelper;
import com.belrebex.qoffice.biz.ysx.data.meeting.MeetingRemote;
import com.belrebex.qoffice.biz.ysx.model.ConferenceMemberVO;
import com.belrebex.qoffice.biz.ysx.model.ConferenceVO;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ConferenceControlPresenter extends BasePresenter<ConferenceControlView> {
    public void addMembers(ConferenceVO roomInfo, List<ConferenceMemberVO> selectUsers) {
        // Maps uid to display name for the request. The TreeMap orders entries by uid, and if a
        // uid is repeated, the name of the last selected user with that uid wins.
        TreeMap<String, String> memberMap = new TreeMap<>();
        for (ConferenceMemberVO selectUser : selectUsers) {
            memberMap.put(selectUser.getUid(), selectUser.getName());
        }
        subscribe(
                MeetingRemote
                        .getInstance()
                        .addConferenceMembers(MeetingHelper.getOrgId(), roomInfo.getConferenceId(), memberMap),
                new Callback2<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        // A conference object may carry a null member list, so the list is created
                        // before the new members are appended. Every entry of selectUsers is
                        // appended, including any whose uid appeared twice in the request map.
                        if (roomInfo.getMembers() == null) {
                            roomInfo.setMembers(new ArrayList<>());
                        }
                        roomInfo.getMembers().addAll(selectUsers);
                        getView().onMembersAdded();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.handleError(throwable, (code, msg) -> getView().onMessage(msg));
                    }
                });
    }

    public void muteConference(ConferenceVO roomInfo) {
        subscribe(
                MeetingRemote
                        .getInstance()
                        .muteConference2(MeetingHelper.getOrgId(), roomInfo.getConferenceId()),
                new Callback2<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        // The flag is set only after the mute request succeeds, so roomInfo
                        // mirrors the server state. unmuteConference clears it the same way.
                        roomInfo.setMute(true);
                        getView().onMuted();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.handleError(throwable, (code, msg) -> getView().onMessage(msg));
                    }
                });
    }

    public void unmuteConference(ConferenceVO roomInfo) {
        subscribe(
                MeetingRemote
                        .getInstance()
                        .cancelMuteConference2(MeetingHelper.getOrgId(), roomInfo.getConferenceId()),
                new Callback2<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        roomInfo.setMute(false);
                        getView().onUnmuted();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.handleError(throwable, (code, msg) -> getView().onMessage(msg));
                    }
                });
    }

    /**
     * Closes the conference for everyone rather than removing only the current user.
     */
    public void closeConference(ConferenceVO conferenceVo) {
        subscribe(
                MeetingRemote
                        .getInstance()
                        .closeConference2(MeetingHelper.getOrgId(), conferenceVo.getConferenceId()),
                new Callback2<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        // No field of the conference object is changed here; only the view is told
                        // about the close.
                        getView().onConferenceClosed();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.handleError(throwable, (code, msg) -> getView().onMessage(msg));
                    }
                });
    }
}
