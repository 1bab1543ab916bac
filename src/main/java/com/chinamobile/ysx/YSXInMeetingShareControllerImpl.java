/*
 * Exposes the Zoom SDK's in-meeting share controls through the YSX share interface, and relays the
 * SDK's share events to one YSX listener. Every call looks up the SDK share controller afresh
 * through ZoomSDK, so nothing is cached between calls. When that lookup yields null, methods with
 * a YSXMobileRTCSDKError result return null and boolean queries return false. SDK error values are
 * converted by TranferEnumUtil.tranferMobileRTCSDKError before being returned. This object is
 * itself registered with the SDK as its share listener, so addListener must run before any SDK
 * callback arrives for events to reach the stored listener.
 */
package com.chinamobile.ysx;

import android.content.Intent;

import com.chinamobile.ysx.utils.TranferEnumUtil;

import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.ZoomSDK;

public class YSXInMeetingShareControllerImpl implements
        YSXInMeetingShareController,InMeetingShareController.InMeetingShareListener {

    /**
     * Single slot for the outside listener, so a second addListener call replaces the first rather
     * than adding to it; both SDK callbacks below dereference it without a null check.
     */
    YSXInMeetingShareController.YSXInMeetingShareListener ysxInMeetingShareListener;

    /**
     * Resolved on every call rather than stored, so the result follows whatever meeting service
     * the SDK currently has; it may be null, which every caller checks.
     */
    private InMeetingShareController getInMeetingShareController() {
        return ZoomSDK.getInstance().getInMeetingService().getInMeetingShareController();
    }

    @Override
    public void addListener(YSXInMeetingShareController.YSXInMeetingShareListener listener) {
        // The listener is stored even when the SDK controller is missing, but in that case this
        // object is not registered with the SDK and no events will be forwarded.
        ysxInMeetingShareListener = listener;
        InMeetingShareController inMeetingShareController = getInMeetingShareController();
        if(inMeetingShareController != null){
            inMeetingShareController.addListener(this);
        }
    }

    @Override
    public void removeListener(YSXInMeetingShareController.YSXInMeetingShareListener listener) {
        ysxInMeetingShareListener = listener;
        InMeetingShareController inMeetingShareController = getInMeetingShareController();
        if(inMeetingShareController != null){
            // Detaches this object from the SDK, which stops both forwarded callbacks.
            inMeetingShareController.removeListener(this);
        }
    }

    @Override
    public YSXMobileRTCSDKError startShareScreenSession(Intent data) {
        InMeetingShareController inMeetingShareController = getInMeetingShareController();
        if(inMeetingShareController != null){
           // The SDK result is mapped to the YSX enum, and the Intent is passed through unchanged.
           return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingShareController.startShareScreenSession(data));
        }
        // A null result here means the SDK share controller was unavailable, not an SDK error
        // code, so callers must check for null before comparing against enum values.
        return null;
    }

    @Override
    public YSXMobileRTCSDKError startShareScreenContent() {
        InMeetingShareController inMeetingShareController = getInMeetingShareController();
        if(inMeetingShareController != null){
           return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingShareController.startShareScreenContent());
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError stopShareScreen() {
        InMeetingShareController inMeetingShareController = getInMeetingShareController();
        if(inMeetingShareController != null){
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingShareController.stopShareScreen());
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError startShareViewSession() {
        InMeetingShareController inMeetingShareController = getInMeetingShareController();
        if(inMeetingShareController != null){
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingShareController.startShareViewSession());
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError startShareViewContent(YSXMobileRTCShareView v) {
        InMeetingShareController inMeetingShareController = getInMeetingShareController();
        if(inMeetingShareController != null){
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingShareController.startShareViewContent(v));
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError stopShareView() {
        InMeetingShareController inMeetingShareController = getInMeetingShareController();
        if(inMeetingShareController != null){
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingShareController.stopShareView());
        }
        return null;
    }

    @Override
    public boolean isShareLocked() {
        InMeetingShareController inMeetingShareController = getInMeetingShareController();
        if(inMeetingShareController != null){
            return inMeetingShareController.isShareLocked();
        }
        // False here can mean either an unlocked share or no SDK controller, and the two cases
        // can't be told apart from this result.
        return false;
    }

    @Override
    public YSXMobileRTCSDKError lockShare(boolean enable) {
        InMeetingShareController inMeetingShareController = getInMeetingShareController();
        if(inMeetingShareController != null){
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingShareController.lockShare(enable));
        }
        return null;
    }

    @Override
    public boolean isSharingOut() {
        InMeetingShareController inMeetingShareController = getInMeetingShareController();
        if(inMeetingShareController != null){
            return inMeetingShareController.isSharingOut();
        }
        return false;
    }

    @Override
    public boolean isSharingScreen() {
        InMeetingShareController inMeetingShareController = getInMeetingShareController();
        if(inMeetingShareController != null){
            return inMeetingShareController.isSharingScreen();
        }
        return false;
    }

    @Override
    public boolean isOtherSharing() {
        InMeetingShareController inMeetingShareController = getInMeetingShareController();
        if(inMeetingShareController != null){
            return inMeetingShareController.isOtherSharing();
        }
        return false;
    }

    @Override
    public boolean isSenderSupportAnnotation(long userId) {
        InMeetingShareController inMeetingShareController = getInMeetingShareController();
        if(inMeetingShareController != null){
            return inMeetingShareController.isSenderSupportAnnotation(userId);
        }
        return false;
    }

    @Override
    public void onShareActiveUser(long userId) {
        // Called by the SDK, and forwards the user id untouched to the listener stored by
        // addListener.
        ysxInMeetingShareListener.onShareActiveUser(userId);
    }

    @Override
    public void onShareUserReceivingStatus(long userId) {
        ysxInMeetingShareListener.onShareUserReceivingStatus(userId);
    }
}
