/*
 * Loads the meeting needs for an organization by zipping two MeetingInviteManager streams, the
 * selectable devices and the candidate staff, into one MeetNeedVO. Both lists from that object are
 * then handed to MeetNeedView.showNeedInfo. Errors from either stream go through
 * ErrorMessages.handleError, and only the message text reaches the view.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.reminder;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.workbench.meetinvite.MeetingInviteManager;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetNeedVO;

import io.reactivex.Observable;

import java.util.List;

public class MeetNeedPresenter extends BasePresenter<MeetNeedView> {

    public void loadNeedInfo(long orgId) {
        // zip pairs the first item of each stream. If either stream fails, the combined stream
        // fails and onError runs instead of showNeedInfo. If one stream completes without
        // emitting, no pair is formed.
        subscribe(Observable.zip(MeetingInviteManager.getInstance().getMeetNeedSelectList2(orgId),
                MeetingInviteManager.getInstance().getMeetingNeedPersons(orgId),
                (devices, staffList) -> packNeedInfo(devices, staffList)),
                new Callback2<MeetNeedVO>() {
                    @Override
                    public void onSuccess(MeetNeedVO meetNeedVO) {
                        getView().showNeedInfo(meetNeedVO.getDevices(), meetNeedVO.getStaffList());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorMessages.handleError(throwable, this::showErrorMessage);
                    }

                    private void showErrorMessage(Integer code, String errorMessage) {
                        getView().onMessage(errorMessage);
                    }
                });
    }

    /**
     * Only packs the two lists into one MeetNeedVO for zip; it does not touch the view.
     */
    private static MeetNeedVO packNeedInfo(List devices, List staffList) throws Exception {
        MeetNeedVO meetNeedVO = new MeetNeedVO();
        meetNeedVO.setDevices(devices);
        meetNeedVO.setStaffList(staffList);
        return meetNeedVO;
    }
}
