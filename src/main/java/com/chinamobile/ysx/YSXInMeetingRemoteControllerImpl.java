/*
 * Adapts the Zoom SDK's in-meeting remote control controller to the YSX remote control interface.
 * Each method fetches the SDK controller anew from ZoomSDK's in-meeting service, forwards its
 * arguments, and converts the SDK error result with TranferEnumUtil. If no controller is
 * available, boolean queries return false and action methods return null. The key input type is
 * translated from the YSX enum to the SDK enum before forwarding. This object also registers
 * itself as the SDK listener and relays the two remote control events to one stored YSX listener.
 */
package com.chinamobile.ysx;

import com.chinamobile.ysx.utils.TranferEnumUtil;

import us.zoom.sdk.InMeetingRemoteController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

/**
 * A wrapper for InMeetingRemoteController
 */
public class YSXInMeetingRemoteControllerImpl implements YSXInMeetingRemoteController,
		InMeetingRemoteController.InMeetingRemoteControlListener {

	/**
	 * Holds one YSX listener at a time. addListener overwrites it, and the event methods call it
	 * without a check, so registration must come before any SDK event.
	 */
	YSXInMeetingRemoteControlListener ysxInMeetingRemoteControlListener;

	/**
	 * Looked up on every call instead of cached, so each method sees the current SDK controller
	 * and must handle a null result.
	 */
	private InMeetingRemoteController getInMeetingRemoteController(){
		InMeetingService meetingService = ZoomSDK.getInstance().getInMeetingService();
		return meetingService.getInMeetingRemoteController();
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingRemoteController#addListener(InMeetingRemoteControlListener)
	 */
	@Override
	public void addListener(YSXInMeetingRemoteControlListener ysxInMeetingRemoteControlListener){
		this.ysxInMeetingRemoteControlListener = ysxInMeetingRemoteControlListener;
		InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
		if (inMeetingRemoteController != null) {
			// The SDK calls back into this adapter itself; the YSX listener only sees events
			// relayed through the two methods at the end of the class.
			inMeetingRemoteController.addListener(this);
		}
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingRemoteController#removeListener(InMeetingRemoteControlListener)
	 */
	@Override
	public void removeListener(YSXInMeetingRemoteControlListener ysxInMeetingRemoteControlListener){
		this.ysxInMeetingRemoteControlListener = ysxInMeetingRemoteControlListener;
		InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
		if (inMeetingRemoteController != null) {
			// Unregisters this adapter, matching the object added in addListener.
			inMeetingRemoteController.removeListener(this);
		}
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingRemoteController#hasRemoteControlPrivilegeWithUserId(long)
	 * @return
	 */
	@Override
	public boolean hasRemoteControlPrivilegeWithUserId(long userId){
		InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
		if (inMeetingRemoteController != null) {
			return inMeetingRemoteController.hasRemoteControlPrivilegeWithUserId(userId);
		}
		// False covers both a missing SDK controller and a user without the privilege.
		return false;
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingRemoteController#startRemoteControl()
	 * @return
	 */
	@Override
	public YSXMobileRTCSDKError startRemoteControl(){
		InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
		if (inMeetingRemoteController != null) {
			return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.startRemoteControl());
		}
		// Null means no SDK controller was reached, so no request was sent; every action method
		// below follows this rule.
		return null;
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingRemoteController#isRemoteController()
	 * @return
	 */
	@Override
	public boolean isRemoteController(){
		InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
		if (inMeetingRemoteController != null) {
			return inMeetingRemoteController.isRemoteController();
		}
		return false;
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingRemoteController#grabRemoteControl()
	 * @return
	 */
	@Override
	public YSXMobileRTCSDKError grabRemoteControl(){
		InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
		if (inMeetingRemoteController != null) {
			return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.grabRemoteControl());
		}
		return null;
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingRemoteController#remoteControlSingleTap(float, float)
	 * @return
	 */
	@Override
	public YSXMobileRTCSDKError remoteControlSingleTap(float x, float y){
		InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
		if (inMeetingRemoteController != null) {
			// The x and y values are forwarded unchanged; no range check or scaling happens in
			// this layer, so the SDK receives exactly what the caller passed.
			return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.remoteControlSingleTap(x, y));
		}
		return null;
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingRemoteController#remoteControlDoubleTap(float, float)
	 * @return
	 */
	@Override
	public YSXMobileRTCSDKError remoteControlDoubleTap(float x, float y){
		InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
		if (inMeetingRemoteController != null) {
			return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.remoteControlDoubleTap(x, y));
		}
		return null;
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingRemoteController#remoteControlLongPress(float, float)
	 * @return
	 */
	@Override
	public YSXMobileRTCSDKError remoteControlLongPress(float x, float y){
		InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
		if (inMeetingRemoteController != null) {
			return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.remoteControlLongPress(x, y));
		}
		return null;
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingRemoteController#remoteControlDoubleScroll(float, float)
	 * @return 
	 */
	@Override
	public YSXMobileRTCSDKError remoteControlDoubleScroll(float x, float y){
		InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
		if (inMeetingRemoteController != null) {
			return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.remoteControlDoubleScroll(x, y));
		}
		return null;
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingRemoteController#remoteControlSingleMove(float, float)
	 * @return
	 */
	@Override
	public YSXMobileRTCSDKError remoteControlSingleMove(float x, float y){
		InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
		if (inMeetingRemoteController != null) {
			return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.remoteControlSingleMove(x, y));
		}
		return null;
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingRemoteController#remoteControlCharInput(String)
	 * @return
	 */
	@Override
	public YSXMobileRTCSDKError remoteControlCharInput(String txt){
		InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
		if (inMeetingRemoteController != null) {
			// The text is forwarded as given; a null or empty string is not filtered here.
			return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.remoteControlCharInput(txt));
		}
		return null;
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingRemoteController#remoteControlKeyInput(MobileRTCRemoteControlInputType)
	 * @return
	 */
	@Override
	public YSXMobileRTCSDKError remoteControlKeyInput(YSXMobileRTCRemoteControlInputType type){
		InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
		if (inMeetingRemoteController != null) {
			// The YSX key type is converted to the SDK's own enum first, because the SDK method
			// takes its nested enum type, not the YSX one.
			return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.remoteControlKeyInput(transferKeyType(type)));
		}
		return null;
	}

	/**
	 * Del maps to SDK Del, and every other value, including null, maps to SDK Return; for example,
	 * passing MobileRTCRemoteControl_Return or null both send a Return key.
	 */
	private InMeetingRemoteController.MobileRTCRemoteControlInputType transferKeyType(YSXMobileRTCRemoteControlInputType ysxMobileRTCRemoteControlInputType){
		if (YSXMobileRTCRemoteControlInputType.MobileRTCRemoteControl_Del == ysxMobileRTCRemoteControlInputType) {
			return InMeetingRemoteController.MobileRTCRemoteControlInputType.MobileRTCRemoteControl_Del;
		}
		return InMeetingRemoteController.MobileRTCRemoteControlInputType.MobileRTCRemoteControl_Return;
	}
	
	@Override
	public void onUserGetRemoteControlPrivilege(long userId) {
		// The userId is passed through as the SDK reported it, with no lookup or conversion.
		ysxInMeetingRemoteControlListener.onUserGetRemoteControlPrivilege(userId);
	}

	@Override
	public void remoteControlStarted(long userId) {
		// Relays the start of remote control for userId to the stored YSX listener, again without
		// a null check on that listener.
		ysxInMeetingRemoteControlListener.remoteControlStarted(userId);
	}

}
