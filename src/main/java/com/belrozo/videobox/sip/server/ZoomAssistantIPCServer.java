/*
 * Wraps a native inter-process server behind a single static handle and a single shared instance.
 * init must run first: it asks the native layer for a server handle and creates the instance only
 * when that handle is non-zero. Every instance method reads the static handle, and does nothing or
 * returns false while it is zero, so a reference kept after unInit stops forwarding calls. The
 * request methods pass their arguments unchanged to the matching native method and return its
 * boolean result; handler registration passes the native handle of a message UI object.
 */
package com.belrozo.videobox.sip.server;

public class ZoomAssistantIPCServer {
	/**
	 * Holds the native server handle; zero means there is no native server, and every forwarding
	 * method checks this before making a native call.
	 */
	private static long mPNativeServerHandle = 0;
	/**
	 * Created only by a successful init and cleared by unInit, so it is non-null only while a
	 * native handle was obtained.
	 */
	private static ZoomAssistantIPCServer mInstance = null;
	
	private static native long nativeInit(int nInC11);
	private static native void nativeUninit();
	
	private native void addMessageHandlerImpl(long nativeHandle, long nativeHandler);
	private native void removeMessageHandlerImpl(long nativeHandle, long nativeHandler);
	
	private native void heartBeatImpl(long nativeHandle);
	
	private native void sendAppStopMessageImpl(long nativeHandle);
	
	private native boolean sendSIPRegistrarRequestMessageImpl(long nativeHandle, String display_name, String email_address, int server_port, String username, String password, String proxy, String domain, String userID, String protocol, int expires);
	private native boolean sendSIPUnRegistrarRequestMessageImpl(long nativeHandle);
	private native boolean sendSIPResposeCallRequestMessageImpl(long nativeHandle, String strCallID, int hasVideo, int bAccept);
	private native boolean sendSIPCallPeerRequestMessageImpl(long nativeHandle, String strPeer);
	private native boolean sendSIPMuteCallRequestMessageImpl(long nativeHandle, String strCallID, boolean bMute);
	private native boolean sendSIPDTMFRequestMessageImpl(long nativeHandle, String strCallID, String strDTMFKey);
	
	private native boolean sendCECLoadRequestMessageImpl(long nativeHandle);
	private native boolean sendCECUnloadRequestMessageImpl(long nativeHandle);
	private native boolean sendCECPowerOnRequestMessageImpl(long nativeHandle);
	private native boolean sendCECStandByRequestMessageImpl(long nativeHandle);
	
	/**
	 * Returns false without a second native init if an instance already exists; on success the
	 * handle and the instance are both set, in that order.
	 */
	public static boolean init(int nInC11) {
		if (mInstance != null) {
			
			return false;
		}
		
		mPNativeServerHandle = nativeInit(nInC11);
		// A zero handle means native setup failed: the instance stays null, so a later init call
		// may retry.
		if (mPNativeServerHandle == 0) {
			
			return false;
		}
		
		mInstance = new ZoomAssistantIPCServer();
		return true;
	}
	
	/**
	 * Calls nativeUninit even if init never succeeded, then clears both statics so that isInit and
	 * getInstance report the stopped state.
	 */
	public static void unInit() {
		nativeUninit();
		mPNativeServerHandle = 0;
		mInstance = null;
	}
	
	public static boolean isInit() {
		return (mPNativeServerHandle != 0);
	}
	
	/**
	 * Does nothing when the server is down, the UI object is null, or its native handle is zero;
	 * otherwise it registers that native handle with the server.
	 */
	public void addMessageHandler(ZoomAssistantIPCMessageUI messageUI) {
		if (mPNativeServerHandle == 0)
			return;
		
		if (messageUI == null)
			return;
		
		long h = messageUI.getNativeHandle();
		if (h == 0)
			return;
		
		addMessageHandlerImpl(mPNativeServerHandle, h);
	}
	
	/**
	 * Applies the same three guards as addMessageHandler before unregistering the UI object's
	 * native handle.
	 */
	public void removeMessageHandler(ZoomAssistantIPCMessageUI messageUI) {
		if (mPNativeServerHandle == 0)
			return;
		
		if (messageUI == null)
			return;
		
		long h = messageUI.getNativeHandle();
		if (h == 0)
			return;
		
		removeMessageHandlerImpl(mPNativeServerHandle, h);
	}
	
	/**
	 * Checks the handle rather than the instance, so callers get null whenever the native server
	 * is not running.
	 */
	public static ZoomAssistantIPCServer getInstance() {
		if (mPNativeServerHandle == 0)
			return null;
		
		return mInstance;
	}
	
	public void heartBeat() {
		if (mPNativeServerHandle == 0)
			return;
		
		heartBeatImpl(mPNativeServerHandle);
	}
	
	public void sendAppStopMessage() {
		if (mPNativeServerHandle == 0)
			return;
		
		sendAppStopMessageImpl(mPNativeServerHandle);
	}
	
	/**
	 * Every argument goes to the native call in the same order; the uri argument fills the native
	 * userID parameter. Returns false without a native call when there is no handle.
	 */
	public boolean sendSIPRegistrarRequestMessage(String display_name, String email_address, int server_port, String username, String password, String proxy, String domain, String uri, String protocol, int expires) {
		if (mPNativeServerHandle == 0)
			return false;
		
		return sendSIPRegistrarRequestMessageImpl(mPNativeServerHandle, display_name, email_address, server_port, username, password, proxy, domain, uri, protocol, expires);
	}
	
	public boolean sendSIPUnRegistrarRequestMessage() {
		if (mPNativeServerHandle == 0)
			return false;
		
		return sendSIPUnRegistrarRequestMessageImpl(mPNativeServerHandle);
	}
	
	/**
	 * hasVideo and bAccept are ints and are passed through as given.
	 */
	public boolean sendSIPResposeCallRequestMessage(String strCallID, int hasVideo, int bAccept) {
		if (mPNativeServerHandle == 0)
			return false;
		
		return sendSIPResposeCallRequestMessageImpl(mPNativeServerHandle, strCallID, hasVideo, bAccept);
	}
	
	public boolean sendSIPCallPeerRequestMessage(String strPeer) {
		if (mPNativeServerHandle == 0)
			return false;
		
		return sendSIPCallPeerRequestMessageImpl(mPNativeServerHandle, strPeer);
	}
	
	public boolean sendSIPMuteCallRequestMessage(String strCallID, boolean bMute) {
		if (mPNativeServerHandle == 0)
			return false;
		
		return sendSIPMuteCallRequestMessageImpl(mPNativeServerHandle, strCallID, bMute);
	}
	
	public boolean sendSIPDTMFRequestMessage(String strCallID, String strDTMFKey) {
		if (mPNativeServerHandle == 0)
			return false;
		
		return sendSIPDTMFRequestMessageImpl(mPNativeServerHandle, strCallID, strDTMFKey);
	}
	
	/**
	 * Each CEC method below follows the same pattern: it returns false with no handle, otherwise
	 * it returns the native result.
	 */
	public boolean sendCECLoadRequestMessage() {
		if (mPNativeServerHandle == 0)
			return false;
		
		return sendCECLoadRequestMessageImpl(mPNativeServerHandle);
	}
	
	public boolean sendCECUnloadRequestMessage() {
		if (mPNativeServerHandle == 0)
			return false;
		
		return sendCECUnloadRequestMessageImpl(mPNativeServerHandle);
	}
	
	public boolean sendCECPowerOnRequestMessage() {
		if (mPNativeServerHandle == 0)
			return false;
		
		return sendCECPowerOnRequestMessageImpl(mPNativeServerHandle);
	}
	
	public boolean sendCECStandByRequestMessage() {
		if (mPNativeServerHandle == 0)
			return false;
		
		return sendCECStandByRequestMessageImpl(mPNativeServerHandle);
	}
}
