/*
 * View contract for the meeting needs picker, receiving the device list and the staff list
 * together in one call.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.reminder;

import com.belrebex.base.core.LoadingView;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.qoffice.biz.meetingroom.model.Device;

import java.util.List;

public interface MeetNeedView extends LoadingView {

    void showNeedInfo(List<Device> devices, List<MeetInviteMemberVo> staffList);
}
