/*
 * Adapts the SDK's in-meeting waiting-room controller to the YSX interfaces. Each call fetches the
 * controller from ZoomSDK again and forwards to it when present. SDK error values are converted
 * through TranferEnumUtil, and SDK user records are converted into YSXInMeetingUserInfo. When the
 * controller is absent, queries return false or null. The object also registers itself as the
 * SDK's waiting-room listener and passes join and leave events on to the single YSX listener
 * stored by addListener, so addListener must run before the SDK raises any event.
 */
package com.chinamobile.ysx;

import java.util.List;

import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingWaitingRoomController;
import us.zoom.sdk.ZoomSDK;

public class YSXInMeetingWaitingRoomControllerImpl implements YSXInMeetingWaitingRoomController , InMeetingWaitingRoomController.InMeetingWaitingRoomListener{

    /**
     * The one YSX listener that join and leave events are passed to; each addListener or
     * removeListener call replaces it rather than adding to it.
     */
    YSXInMeetingWaitingRoomListener ysxInMeetingWaitingRoomListener;
    /**
     * Looked up on every call rather than cached, so each method works with whatever controller
     * the SDK returns at that moment.
     */
    private InMeetingWaitingRoomController getInMeetingWaitingRoomController(){
        return ZoomSDK.getInstance().getInMeetingService().getInMeetingWaitingRoomController();
    }

    @Override
    public void addListener(YSXInMeetingWaitingRoomListener listener) {
        // The listener is stored even when no controller exists; in that case nothing is
        // registered with the SDK and no events will arrive.
        this.ysxInMeetingWaitingRoomListener = listener;
        InMeetingWaitingRoomController controller = getInMeetingWaitingRoomController();
        if(null != controller){
            controller.addListener(this);
        }
    }

    @Override
    public void removeListener(YSXInMeetingWaitingRoomListener listener) {
        // The passed listener is stored as well, and then this adapter is unregistered from the
        // SDK, so the two event methods below stop receiving SDK events.
        this.ysxInMeetingWaitingRoomListener = listener;
        InMeetingWaitingRoomController controller = getInMeetingWaitingRoomController();
        if(null != controller){
            controller.removeListener(this);
        }
    }

    @Override
    public boolean isSupportWaitingRoom() {
        InMeetingWaitingRoomController controller = getInMeetingWaitingRoomController();
        if(null != controller){
            return controller.isSupportWaitingRoom();
        }
        // Without a controller the feature is reported as unsupported; the two checks below fall
        // back the same way.
        return false;
    }

    @Override
    public boolean isSupportWaitingRoomUponEntryFeature() {
        InMeetingWaitingRoomController controller = getInMeetingWaitingRoomController();
        if(null != controller){
            return controller.isSupportWaitingRoomUponEntryFeature();
        }
        return false;
    }

    @Override
    public boolean isWaitingRoomOnEntryFlagOn() {
        InMeetingWaitingRoomController controller = getInMeetingWaitingRoomController();
        if(null != controller){
            return controller.isWaitingRoomOnEntryFlagOn();
        }
        return false;
    }

    @Override
    public YSXMobileRTCSDKError enableWaitingRoomOnEntry(boolean bEnable) {
        InMeetingWaitingRoomController controller = getInMeetingWaitingRoomController();
        if(null != controller){
            return com.chinamobile.ysx.utils.TranferEnumUtil.tranferMobileRTCSDKError(controller.enableWaitingRoomOnEntry(bEnable));
        }
        // With no controller this returns null rather than an error value, so callers must check
        // for null; admitToMeeting and putInWaitingRoom behave the same way.
        return null;
    }

    @Override
    public List<Long> getWaitingRoomUserLst() {
        InMeetingWaitingRoomController controller = getInMeetingWaitingRoomController();
        if(null != controller){
            // The SDK's list of waiting user ids is handed back without copying; null here means
            // there is no controller.
            return controller.getWaitingRoomUserLst();
        }
        return null;
    }

    @Override
    public YSXInMeetingUserInfo getWaitingRoomUserInfoByID(long userId) {
        InMeetingWaitingRoomController controller = getInMeetingWaitingRoomController();
        if(null != controller){
            // An unknown user id yields null from the SDK, and null is returned for it here.
            InMeetingUserInfo info = controller.getWaitingRoomUserInfoByID(userId);
            if(null == info){
                return null;
            }
            return transferInMeetingUserInfo(info);
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError admitToMeeting(long userId) {
        InMeetingWaitingRoomController controller = getInMeetingWaitingRoomController();
        if(null != controller){
            return  com.chinamobile.ysx.utils.TranferEnumUtil.tranferMobileRTCSDKError(controller.admitToMeeting(userId));
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError putInWaitingRoom(long userId) {
        InMeetingWaitingRoomController controller = getInMeetingWaitingRoomController();
        if(null != controller){
            return com.chinamobile.ysx.utils.TranferEnumUtil.tranferMobileRTCSDKError(controller.putInWaitingRoom(userId));
        }
        return null;
    }
    /**
     * Builds a new YSX record from an SDK user, copying identity, role, silent-mode, raised-hand
     * and avatar fields, then video and audio status; the argument must be non-null, which
     * getWaitingRoomUserInfoByID ensures.
     */
    private YSXInMeetingUserInfo transferInMeetingUserInfo( InMeetingUserInfo
                                                          inMeetingUserInfo){
        YSXInMeetingUserInfo inMeetingUserInfoYSX = new YSXInMeetingUserInfo();
        inMeetingUserInfoYSX.setUserId(inMeetingUserInfo.getUserId());
        inMeetingUserInfoYSX.setUserName(inMeetingUserInfo.getUserName());
        inMeetingUserInfoYSX.setEmail(inMeetingUserInfo.getEmail());
        inMeetingUserInfoYSX.setHost(inMeetingUserInfo.isHost());
        inMeetingUserInfoYSX.setCoHost(inMeetingUserInfo.isCoHost());
        inMeetingUserInfoYSX.setInSilentMode(inMeetingUserInfo.isInSilentMode());
        inMeetingUserInfoYSX.setRaisedHandState(inMeetingUserInfo.isRaisedHand());
        inMeetingUserInfoYSX.setAvatarPath(inMeetingUserInfo.getAvatarPath());

        InMeetingUserInfo.VideoStatus videStatus = inMeetingUserInfo
                .getVideoStatus();
        // A null video status leaves the new record's video flags at their defaults, and the audio
        // block below works the same way; the writes go through the status objects that the new
        // record's getters return.
        if(null != videStatus){
            inMeetingUserInfoYSX.getVideoStatus().setSending(
                    videStatus.isSending());
            inMeetingUserInfoYSX.getVideoStatus().setReceiving(
                    videStatus.isReceiving());
            inMeetingUserInfoYSX.getVideoStatus().setSource(
                    videStatus.isSource());
        }
        InMeetingUserInfo.AudioStatus audioStatus = inMeetingUserInfo
                .getAudioStatus();
        if(null != audioStatus){
            inMeetingUserInfoYSX.getAudioStatus().setMuted(
                    audioStatus.isMuted());
            inMeetingUserInfoYSX.getAudioStatus().setTalking(
                    audioStatus.isTalking());
            inMeetingUserInfoYSX.getAudioStatus().setAudioType(audioStatus.getAudioType());
        }
        return inMeetingUserInfoYSX;
    }

    @Override
    public void onWatingRoomUserJoin(long userId) {
        // addListener must have stored a non-null listener before the SDK raises this event,
        // because the field is used without a check; onWatingRoomUserLeft has the same
        // requirement.
        ysxInMeetingWaitingRoomListener.onWatingRoomUserJoin(userId);
    }

    @Override
    public void onWatingRoomUserLeft(long userId) {
        ysxInMeetingWaitingRoomListener.onWatingRoomUserLeft(userId);
    }
}
