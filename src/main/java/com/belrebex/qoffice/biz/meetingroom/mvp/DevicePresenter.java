/*
 * Loads and edits an organization's device list through the MeetingInviteManager singleton and
 * reports results to a DeviceView. Both operations go through the inherited subscribe with a
 * Callback2. Errors from either one become a view message through
 * ErrorMessages.handleMeetingRoomError.
 */
package com.belrebex.qoffice.biz.meetingroom.mvp;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.meetingroom.model.Device;
import com.belrebex.qoffice.biz.workbench.meetinvite.MeetingInviteManager;

import java.util.ArrayList;
import java.util.List;

public class DevicePresenter extends BasePresenter<DeviceView> {

    public void loadDevices(long orgId) {
        subscribe(MeetingInviteManager.getInstance().getMeetNeedSelectList2(orgId), new Callback2<List<Device>>() {
            @Override
            public void onSuccess(List<Device> devices) {
                // A null result and an empty list are both passed on as null, so the view has one
                // value meaning nothing to show.
                if (devices == null || !CollectionUtils.isNotEmpty(devices))
                    getView().showDevices(null);
                else
                    getView().showDevices(devices);
            }

            private void showErrorMessage(Integer errorCode, String errorMessage) {
                getView().onMessage(errorMessage);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMessages.handleMeetingRoomError(e, this::showErrorMessage);
            }
        });
    }

    /**
     * menuId picks the kind of edit sent to editMeetNeedSelect, and position is one-based. For
     * example, with menuId 3 and position 2, the id of datas.get(1) is copied onto data before the
     * request is sent.
     */
    public void updateDevice(long orgId, List<Device> datas, Device data, int position, int menuId) {
        List<Device> temp = new ArrayList<>(datas);
        if (menuId == 1) {
            temp.add(0, data);
        } else if (menuId == 2) {
            temp.remove(position - 1);
        } else if (menuId == 3) {
            data.setId(temp.get(position - 1).getId());
        }

        subscribe(MeetingInviteManager.getInstance().editMeetNeedSelect(menuId, orgId, data),
                new Callback2() {
                    @Override
                    public void onSuccess(Object o) {
                        // The view gets the same menuId, position and data back and applies the
                        // change to its own list.
                        getView().onDeviceUpdated(menuId, position, data);
                    }

                    private void showErrorMessage(Integer errorCode, String errorMessage) {
                        getView().onMessage(errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetingRoomError(e, this::showErrorMessage);
                    }
                });
    }
}
