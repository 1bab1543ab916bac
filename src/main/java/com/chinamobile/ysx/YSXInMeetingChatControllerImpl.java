/*
 * Forwards chat checks and chat sends to the Zoom SDK's in-meeting chat controller, which is
 * looked up through ZoomSDK's in-meeting service on each call. Checks return false and sends
 * return null when that controller is null. Send results are converted into YSXMobileRTCSDKError
 * by TranferEnumUtil, and group targets are mapped to the SDK enum first.
 */
package com.chinamobile.ysx;

import com.chinamobile.ysx.utils.TranferEnumUtil;

import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

public class YSXInMeetingChatControllerImpl implements YSXInMeetingChatController {
    private InMeetingChatController getInMeetingChatController() {
        InMeetingService meetingService = ZoomSDK.getInstance().getInMeetingService();
        return meetingService.getInMeetingChatController();
    }

    @Override
    public boolean isChatDisabled() {
        InMeetingChatController controller = getInMeetingChatController();
        if (null != controller) {
            return controller.isChatDisabled();
        }
        return false;
    }

    @Override
    public boolean isPrivateChatDisabled() {
        InMeetingChatController controller = getInMeetingChatController();
        if (null != controller) {
            return controller.isPrivateChatDisabled();
        }
        return false;
    }

    @Override
    public YSXMobileRTCSDKError sendChatToUser(long userId, String content) {
        InMeetingChatController controller = getInMeetingChatController();
        if (null != controller) {
            return TranferEnumUtil.tranferMobileRTCSDKError(controller.sendChatToUser(userId, content));
        }
        // Returning null rather than an error value signals that no chat controller was available.
        return null;
    }

    @Override
    public YSXMobileRTCSDKError sendChatToGroup(MobileRTCChatGroup group, String content) {
        InMeetingChatController controller = getInMeetingChatController();
        if (null != controller) {
            return TranferEnumUtil.tranferMobileRTCSDKError(controller.sendChatToGroup(transferMobileRTCChatGroup(group), content));
        }
        return null;
    }

    /**
     * Only MobileRTCChatGroup_All maps to the SDK's All group. Any other input, including null,
     * becomes MobileRTCChatGroup_Panelists, so passing a null group sends the chat to panelists.
     */
    private InMeetingChatController.MobileRTCChatGroup transferMobileRTCChatGroup(MobileRTCChatGroup group) {
        if (MobileRTCChatGroup.MobileRTCChatGroup_All == group) {
            return InMeetingChatController.MobileRTCChatGroup.MobileRTCChatGroup_All;
        } else {
            return InMeetingChatController.MobileRTCChatGroup.MobileRTCChatGroup_Panelists;
        }
    }
}
