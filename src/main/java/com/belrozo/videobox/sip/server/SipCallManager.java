/*
 * Coordinates SIP phone calls for the app as a lazily created singleton that forwards
 * registration, dialing, answering, muting and DTMF requests to an assistant process through
 * ZoomAssistantIPCServer, and takes that process's replies through the on… callbacks. The shared
 * state is mServiceStatus, which the service-status and registration callbacks write, together
 * with mActiveCallItem, which holds the single current call. Call events fan out through
 * onSipCallStatusChange to registered listeners, to the conference service over IPC and to the
 * call history. Network changes and login, logout or option changes drive registration. The nested
 * dialog asks for a SIP password after an auth-type registration failure and retries registration
 * with it.
 */
package com.belrozo.videobox.sip.server;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belrozo.cmmlib.CmmTime;
import com.belrozo.videobox.IConfService;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.PTUserProfile;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.sip.CallHistory;
import com.belrozo.videobox.sip.CallHistoryMgr;
import com.belrozo.videobox.sip.SIPConfiguration;
import com.belrozo.videobox.sip.SipCallItem;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.view.sip.SipInCallActivity;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.HeadsetUtil;
import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ListenerList;
import us.zoom.androidlib.util.NetworkStatusReceiver;
import us.zoom.androidlib.util.NetworkUtil;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class SipCallManager implements PTUI.IPTUIListener, ZMActivity.GlobalActivityListener {
    private static final String TAG = "SipCallManager";
    /**
     * Created on first use by getInstance and never cleared here, so the constructor's listener
     * and receiver registrations happen once per process.
     */
    private static SipCallManager mInstance;
    private Handler mHandler = new Handler();
    private ListenerList mListenerList = new ListenerList();
    /**
     * Created once by startToListenNetworkStatus; being non-null stops a second receiver from
     * being registered.
     */
    private NetworkStatusReceiver mNetworkRecevier;
    private NetworkStatusReceiver.SimpleNetworkStatusListener mNetworkListener = new NetworkStatusReceiver.SimpleNetworkStatusListener() {
        @Override
        public void networkStatusChanged(boolean isConnected, boolean isConnect, int connType, String reason) {
            onNetworkState(isConnected, isConnect, connType, reason);
        }
    };
    /**
     * Only onMuteCall sets this, so it follows the state the assistant confirms rather than the
     * last mute request sent. It is cleared when a call ends or the service stops.
     */
    private boolean mIsMuted;
    /**
     * Set after the service-start callback has sent a registration. reinitSIPCall uses it to
     * choose between re-registering and a full reinitialisation.
     */
    private boolean mIsCallServiceReady;
    /**
     * Service status pushed by OnSIPServiceStatusChanged and forced by onRegistrar or
     * onSipCallServiceStoped. The checks in this class read 4 as registering, 5 as registration
     * failure, at least 6 as available, 10, 20 and 50 as calling or in call, and 50 as an
     * established call.
     */
    private int mServiceStatus;
    /**
     * Network type and IP captured by registrar when it sends a registration, and reset by
     * unRegistrar and failed registrations. onNetworkState compares them with the current network
     * to tell whether it has changed.
     */
    private int mRegisteredType;
    private String mRegisteredIP;
    /**
     * Holds the one tracked call. It is filled by callPeer, onCallIncoming and status updates, and
     * reset when the call ends.
     */
    private SipCallItem mActiveCallItem = new SipCallItem();
    private SIPConfiguration mSIPConfiguration = new SIPConfiguration();
    /**
     * Created once when a WifiManager is reachable. OnSIPServiceStatusChanged acquires it during
     * an established call on network type 1 and releases it otherwise.
     */
    private WifiManager.WifiLock mWifiLock;

    /**
     * Returns null while SIP is available or without a context. Otherwise it maps the last
     * registration response code to a message, with one generic message for codes not listed. For
     * example, respCode 408 gives the 408 text and 500 gives the generic one.
     */
    public String getRegisterErrorString() {
        String strErrorInfo = null;
        Context ctx = VideoBoxApplication.getGlobalContext();
        if (isSipAvailable() || ctx == null) {
            return strErrorInfo;
        }
        switch (mSIPConfiguration.respCode) {
            case 404:
                strErrorInfo = ctx.getString(R.string.zm_mm_msg_sip_unavailable_404_14480);
                break;
            case 403:
                strErrorInfo = ctx.getString(R.string.zm_mm_msg_sip_unavailable_403_14480);
                break;
            case 437:
                strErrorInfo = ctx.getString(R.string.zm_mm_msg_sip_unavailable_437_14480);
                break;
            case 486:
                strErrorInfo = ctx.getString(R.string.zm_mm_msg_sip_unavailable_486_14480);
                break;
            case 488:
                strErrorInfo = ctx.getString(R.string.zm_mm_msg_sip_unavailable_488_14480);
                break;
            case 480:
                strErrorInfo = ctx.getString(R.string.zm_mm_msg_sip_unavailable_480_14480);
                break;
            case 408:
                strErrorInfo = ctx.getString(R.string.zm_mm_msg_sip_unavailable_408_14480);
                break;
            default:
                strErrorInfo = ctx.getString(R.string.zm_mm_msg_sip_unavailable_14480);
                break;
        }
        return strErrorInfo;
    }

    /**
     * Lazy creation with no synchronization, so the first call is expected to come from one
     * thread.
     */
    public static SipCallManager getInstance() {
        if (mInstance == null)
            mInstance = new SipCallManager();
        return mInstance;
    }

    /**
     * Builds the starting state. It clears the configuration, initialises the audio manager and
     * makes it a call-event listener, starts watching the network and marks nothing as registered.
     * It then creates the Wi-Fi lock and subscribes to app and activity events.
     */
    private SipCallManager() {
        mSIPConfiguration.resetAll();
        SipAudioMgr siApiModule = SipAudioMgr.getInstance();
        siApiModule.init();
        addListener(siApiModule);
        startToListenNetworkStatus();
        mRegisteredType = 0;
        mRegisteredIP = "0.0.0.0";
        Context ctx = VideoBoxApplication.getGlobalContext();
        if (ctx != null) {
            WifiManager wMgr = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wMgr != null) {
                mWifiLock = wMgr.createWifiLock("zoom-sip");
            }
        }
        PTUI.getInstance().addPTUIListener(this);
        ZMActivity.addGlobalActivityListener(this);
    }

    public interface OnSipCallEventListener extends IListener {
        public static final int Noti_SIP_Call_Registered = 1;
        public static final int Noti_SIP_Call_UnRegistered = 2;
        public static final int Noti_SIP_Call_In_Invitation = 3;
        public static final int Noti_SIP_Call_In_Accepting = 4;
        public static final int Noti_SIP_Call_In_Declining = 5;
        public static final int Noti_SIP_Call_In_Accepted = 6;
        public static final int Noti_SIP_Call_In_Declined = 7;
        public static final int Noti_SIP_Call_Out_Accepted = 8;
        public static final int Noti_SIP_Call_Out_Declined = 9;
        public static final int Noti_SIP_Call_Out_Busy = 10;
        public static final int Noti_SIP_Call_HangUp = 11;
        public static final int Noti_SIP_Call_Out_Ringing = 12;

        public void onSipCallEvent(int callEvent, String callId);
    }

    /**
     * Any earlier registration of the same instance is removed before adding, so a listener is
     * held once and receives each event a single time.
     */
    public void addListener(OnSipCallEventListener l) {
        if (l == null)
            return;
        IListener[] listeners = mListenerList.getAll();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] == l) {
                removeListener((OnSipCallEventListener) listeners[i]);
            }
        }
        mListenerList.add(l);
    }

    public void removeListener(OnSipCallEventListener l) {
        mListenerList.remove(l);
    }

    public void cleanup() {
        uninitSIPCall();
    }

    public boolean isCallMuted() {
        return mIsMuted;
    }

    /**
     * Only the first call registers the receiver. Later calls return because mNetworkRecevier is
     * already set.
     */
    private void startToListenNetworkStatus() {
        if (mNetworkRecevier != null)
            return;

        Context ctx = VideoBoxApplication.getGlobalContext();
        mNetworkRecevier = new NetworkStatusReceiver(ctx);
        mNetworkRecevier.registerReceiver(ctx);
        mNetworkRecevier.addListener(mNetworkListener);
    }

    /**
     * Treats the network as changed when the current type or IP differs from those saved at the
     * last registrar call. While registered or registering, a disconnect or a change unregisters,
     * and a change while connected registers again. For example, registered on IP A and still
     * connected on IP B gives unRegistrar then registrar. In any other state a connected network
     * simply triggers registrar.
     */
    public void onNetworkState(boolean isConnected, boolean isConnect, int connType, String reason) {
        if (!isSipCallEnabled())
            return;
        Context ctx = VideoBoxApplication.getGlobalContext();
        int networkType = NetworkUtil.getDataNetworkType(ctx);
        String ipaddr = NetworkUtil.getNetworkIP(ctx);
        boolean isNetworkNotChange = true;

        if ((networkType != mRegisteredType) || (!ipaddr.equals(mRegisteredIP))) {
            isNetworkNotChange = false;
        }

        if (isSipAvailable()) {
            if (!isConnected || !isNetworkNotChange) {
                unRegistrar();
            }
            if (isConnected && !isNetworkNotChange) {
                registrar();
            }
        } else if (isSipRegistering()) {
            if (!isConnected || !isNetworkNotChange) {
                unRegistrar();
            }

            if (isConnected && !isNetworkNotChange) {
                registrar();
            }
        } else if (isConnected) {
            registrar();
        }
    }

    /**
     * Every call event goes through here. Listeners are called first, then the conference service
     * over IPC, where a RemoteException is dropped so one failed hop does not stop the history
     * update. The history record is written last.
     */
    public void onSipCallStatusChange(int callStatus, String callID) {
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            OnSipCallEventListener l;
            for (IListener listener : listeners) {
                l = (OnSipCallEventListener) listener;
                l.onSipCallEvent(callStatus, callID);
            }
        }

        //notify conf
        IConfService confService = VideoBoxApplication.getInstance().getConfService();
        if (confService != null) {
            try {
                confService.onSipCallEvent(callStatus, callID);
            } catch (RemoteException e) {
            }
        }
        updateCallHistory(callStatus, callID);
    }

    /**
     * Builds a history record of type 3 from mActiveCallItem, with direction 1 for incoming and 2
     * for outgoing. The event picks the state: 1 on invitation, 2 when accepted, 3 on decline,
     * busy or ringing. Accepting or out-accepted stamps the connect time that a later hang-up uses
     * for the duration.
     */
    private void updateCallHistory(int callStatus, String callID) {
        CallHistory callHistory = new CallHistory();
        callHistory.setType(3);
        if (mActiveCallItem != null) {
            callHistory.setNumber(mActiveCallItem.getPeerNumber());
            callHistory.setId(callID);
            if (mActiveCallItem.isIncomingCall()) {
                callHistory.setDirection(1);
                callHistory.setCallerDisplayName(mActiveCallItem.getPeerDisplayName());
                callHistory.setCallerJid(mActiveCallItem.getCallID());
                callHistory.setCallerUri(mActiveCallItem.getPeerURI());
            } else {
                callHistory.setDirection(2);
                callHistory.setCalleeDisplayName(mActiveCallItem.getPeerDisplayName());
                callHistory.setCalleeJid(mActiveCallItem.getCallID());
                callHistory.setCalleeUri(mActiveCallItem.getPeerURI());
            }
        }
        // Only these two events set the connect time to a non-zero value, so an unanswered call
        // keeps 0 until hang-up.
        if (OnSipCallEventListener.Noti_SIP_Call_In_Accepting == callStatus || OnSipCallEventListener.Noti_SIP_Call_Out_Accepted == callStatus) {
            callHistory.setState(2);
            mActiveCallItem.setConnectTime(CmmTime.getMMNow());
            callHistory.setTime(mActiveCallItem.getConnectTime());
        } else if (OnSipCallEventListener.Noti_SIP_Call_In_Declined == callStatus || OnSipCallEventListener.Noti_SIP_Call_Out_Declined == callStatus) {
            mActiveCallItem.setConnectTime(CmmTime.getMMNow());
            callHistory.setTime(mActiveCallItem.getConnectTime());
            callHistory.setState(3);
        } else if (OnSipCallEventListener.Noti_SIP_Call_HangUp == callStatus) {
            if (mActiveCallItem == null || mActiveCallItem.isIncomingCall())
                return;
            // Connect time 0 means the call never connected and is logged with state 3. Otherwise
            // the duration is now minus connect time. For example, connected at 1000 and hung up
            // at 61000 gives timeLong 60000 in getMMNow's units.
            if (mActiveCallItem.getConnectTime() == 0) {
                callHistory.setState(3);
                callHistory.setTime(CmmTime.getMMNow());
            } else {
                callHistory.setState(2);
                callHistory.setTimeLong(CmmTime.getMMNow() - mActiveCallItem.getConnectTime());
                callHistory.setTime(mActiveCallItem.getConnectTime());
            }
        } else if (OnSipCallEventListener.Noti_SIP_Call_Out_Busy == callStatus) {
            callHistory.setTime(CmmTime.getMMNow());
            callHistory.setState(3);
        } else if (OnSipCallEventListener.Noti_SIP_Call_In_Invitation == callStatus) {
            callHistory.setTime(CmmTime.getMMNow());
            callHistory.setState(1);
        } else if (OnSipCallEventListener.Noti_SIP_Call_Out_Ringing == callStatus) {
            callHistory.setTime(CmmTime.getMMNow());
            callHistory.setState(3);
        }
        CallHistoryMgr callHistoryMgr = PTApp.getInstance().getCallHistoryMgr();
        if (callHistoryMgr != null) {
            callHistoryMgr.addOrUpdateCallHistory(callHistory);
        }
    }

    /**
     * Tells the conference service whether a SIP call is active. A missing service or a
     * RemoteException is ignored.
     */
    private void sendSipCallStatusToConf(boolean isHasSipCall) {
        IConfService confService = VideoBoxApplication.getInstance().getConfService();
        if (confService == null)
            return;

        try {
            confService.onSipStatusEvent(isHasSipCall);
        } catch (RemoteException e) {
        }
    }

    /**
     * Loads the SIP settings from the user profile first, so that initSIPCall, run 500 ms later on
     * the main handler, sees the new configuration.
     */
    public void onZoomLoginFinished() {
        updateWebSIPConfiguration();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initSIPCall();
            }
        }, 500);
    }

    /**
     * The order matters: hang up while the IPC path still exists, then unregister and tear down,
     * then wipe the credentials, then stop the SIP service.
     */
    public void onZoomLogoutFinished() {
        hangupActiveCall();
        uninitSIPCall();
        if (mSIPConfiguration != null) {
            mSIPConfiguration.resetAll();
        }
        VideoBoxApplication.getInstance().stopSIPService();
    }

    public void onUserOptionUpdated() {
        boolean isChanged = updateWebSIPConfiguration();
        onSipConfigurationUpdated(isChanged);
    }

    /**
     * Reinitialises when the settings changed. It also retries with unchanged settings when SIP is
     * enabled and the last registration failed (status 5).
     */
    public void onSipConfigurationUpdated(boolean isChanged) {
        if (isChanged) {
            reinitSIPCall();
        } else if (isSipCallEnabled() && 5 == mServiceStatus) {
            reinitSIPCall();
        }
    }

    /**
     * Registers as soon as the service reports it has started. The ready flag is set after the
     * request is sent.
     */
    public void onSipCallServiceStarted() {
        SIPProcessMgr.getInstance().onSipCallServiceStarted();
        registrar();
        mIsCallServiceReady = true;
    }

    /**
     * Runs when the service goes away. A call in progress is closed with a hang-up event while
     * mActiveCallItem still holds its data for the history record; otherwise the conference
     * service is told there is no SIP call. State is then reset to status 0, the item is cleared
     * and an unregistered event is sent.
     */
    public void onSipCallServiceStoped() {
        mIsCallServiceReady = false;
        if (isCallingOrInCall()) {
            onSipCallStatusChange(OnSipCallEventListener.Noti_SIP_Call_HangUp, mActiveCallItem.getCallID());
        } else {
            sendSipCallStatusToConf(false);
        }

        rejoinConfAudioWhenSipCallEnded();
        resetAudioDevice();
        mIsMuted = false;
        mServiceStatus = 0;
        notifyWebSipStatus();
        notifySIPServiceStatus();
        if (mActiveCallItem != null)
            mActiveCallItem.reset();
        onSipCallStatusChange(OnSipCallEventListener.Noti_SIP_Call_UnRegistered, null);
        NotificationMgr.removeSipNotification(VideoBoxApplication.getGlobalContext());
    }

    /**
     * Does nothing unless SIP phone is enabled for the account. On Android M and later it asks to
     * be exempt from battery optimization before starting the module.
     */
    public void initSIPCall() {
        if (!isSipCallEnabled())
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            VideoBoxApplication.getInstance().requestIgnoreBatteryOptimization();
        }
        initModule();
    }

    /**
     * Unregistration has to go out before the assistant module is shut down, since it is sent
     * through that process.
     */
    public void uninitSIPCall() {
        unRegistrar();
        AssistantAppMgr.getInstance().uninitModule();
    }

    /**
     * Always tears down first, so calling this again restarts the module instead of stacking a
     * second init.
     */
    public void initModule() {
        uninitModule();
        initSIPCallApi();
    }

    public void uninitModule() {
        uninitSIPCallApi();
    }

    /**
     * Returns whether the assistant app initialised.
     */
    public boolean initSIPCallApi() {
        if (!(AssistantAppMgr.getInstance().initAssistantApp()))
            return false;
        return true;
    }

    public boolean uninitSIPCallApi() {
        AssistantAppMgr.getInstance().uninitModule();
        return true;
    }

    /**
     * If the service is already running, a re-registration is enough to apply new settings.
     * Otherwise the whole module is torn down and started again.
     */
    public void reinitSIPCall() {
        if (mIsCallServiceReady) {
            unRegistrar();
            registrar();
        } else {
            uninitSIPCall();
            initSIPCall();
        }
    }

    /**
     * Needs SIP enabled, a local IP and a non-empty user name, and returns silently if any is
     * missing. The network type and IP are saved before sending so that onNetworkState can spot
     * later changes. The request carries the current configuration values.
     */
    public void registrar() {
        if (!isSipCallEnabled())
            return;
        final String ipAddr = NetworkUtil.getNetworkIP(VideoBoxApplication.getGlobalContext());
        if (StringUtil.isEmptyOrNull(ipAddr))
            return;

        if (StringUtil.isEmptyOrNull(mSIPConfiguration.userName))
            return;

        String regServer = mSIPConfiguration.regServerAddress;
        String userName = mSIPConfiguration.userName;
        String userPwd = mSIPConfiguration.userPassword;
        String userDisplayName = mSIPConfiguration.userDisplayName;
        String domain = mSIPConfiguration.domain;
        String proxyServer = mSIPConfiguration.proxy;
        String authName = mSIPConfiguration.authName;
        int regExpiry = mSIPConfiguration.registrationExpiry;

        mRegisteredType = NetworkUtil.getDataNetworkType(VideoBoxApplication.getGlobalContext());
        mRegisteredIP = ipAddr;
        ZoomAssistantIPCServer assistantMessage = ZoomAssistantIPCServer.getInstance();
        if (assistantMessage != null) {
            assistantMessage.sendSIPRegistrarRequestMessage(
                    ipAddr, regServer, mSIPConfiguration.protocol,
                    userName, userPwd, authName, userDisplayName,
                    domain, proxyServer, regExpiry);
        }
    }

    /**
     * A call in progress is first answered with response type 52, the value responseCallWithReason
     * treats as a hang-up, with reason 1. The saved network is cleared only when the IPC server
     * exists, which keeps onNetworkState's change test consistent with what was actually sent.
     */
    public void unRegistrar() {
        ZoomAssistantIPCServer assistantMessage = ZoomAssistantIPCServer.getInstance();
        if (assistantMessage != null) {
            if (isCallingOrInCall()) {
                assistantMessage.sendSIPResposeCallRequestMessage(mActiveCallItem.getCallID(), 52, 1);
            }
            assistantMessage.sendSIPUnRegistrarRequestMessage();
            mRegisteredType = 0;
            mRegisteredIP = "0.0.0.0";
        }

    }

    /**
     * Returns false when no call is in progress or the active item has no call ID. Otherwise it
     * returns the result of sending response type 52.
     */
    public boolean hangupActiveCall() {
        if (!isCallingOrInCall())
            return false;

        if (mActiveCallItem != null && !StringUtil.isEmptyOrNull(mActiveCallItem.getCallID())) {
            return responseCall(mActiveCallItem.getCallID(), 52);
        }
        return false;
    }

    /**
     * Accepts response types 1 to 52 only. For example, 53 and 0 both return false before anything
     * is sent.
     */
    public boolean responseCall(String callID, int respType) {
        if (respType > 52 || respType <= 0)
            return false;

        return responseCallWithReason(callID, respType, 0);
    }

    /**
     * An empty callID falls back to the active call's ID. The matching call event (50 accepting,
     * 51 declining, 52 hang-up) is raised before the request is sent, so listeners and history
     * update even if sending then fails.
     */
    public boolean responseCallWithReason(String callID, int respType, int reason) {
        if (StringUtil.isEmptyOrNull(callID) && mActiveCallItem != null) {
            callID = mActiveCallItem.getCallID();
        }
        ZoomAssistantIPCServer messager = ZoomAssistantIPCServer.getInstance();
        if (messager == null)
            return false;

        if (50 == respType) {
            onSipCallStatusChange(OnSipCallEventListener.Noti_SIP_Call_In_Accepting, callID);
        } else if (51 == respType) {
            onSipCallStatusChange(OnSipCallEventListener.Noti_SIP_Call_In_Declining, callID);
        } else if (52 == respType) {
            onSipCallStatusChange(OnSipCallEventListener.Noti_SIP_Call_HangUp, callID);
        }
        return messager.sendSIPResposeCallRequestMessage(callID, respType, reason);
    }

    /**
     * Refuses when SIP is not available, when PTApp reports a non-zero call status, or when there
     * is no IPC server or number. The active item is prepared as an outgoing call with connect
     * time 0 before dialing, so a hang-up before answer is logged as not connected.
     */
    public boolean callPeer(String strPeer) {
        if (!isSipAvailable() || PTApp.getInstance().getCallStatus() != 0)
            return false;
        ZoomAssistantIPCServer messager = ZoomAssistantIPCServer.getInstance();
        if (messager == null)
            return false;
        if (StringUtil.isEmptyOrNull(strPeer))
            return false;

        mActiveCallItem.setIsIncomingCall(false);
        mActiveCallItem.setPeerDisplayName(getDisplayNameBySipPhone(strPeer));
        mActiveCallItem.setConnectTime(0);
        mActiveCallItem.setPeerNumber(strPeer);
        Context ctx = VideoBoxApplication.getGlobalContext();
        // On Android M and later without microphone permission, the call screen opens with the
        // extra flag and true is returned without sending the dial request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ctx != null
                && PackageManager.PERMISSION_GRANTED != ctx.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)) {
            SipInCallActivity.show(ctx, strPeer, true);
            return true;
        }

        // The call screen and notification appear only if the dial request was accepted by the IPC
        // layer.
        boolean isDialing = messager.sendSIPCallPeerRequestMessage(strPeer);
        if (isDialing) {
            SipInCallActivity.show(ctx, strPeer);
            NotificationMgr.showSipNotification(VideoBoxApplication.getGlobalContext());
        }
        return isDialing;
    }

    /**
     * Returns the matching buddy's screen name. It falls back to the number itself when the
     * messenger or buddy is missing, and returns null for an empty number.
     */
    public String getDisplayNameBySipPhone(String sipPhone) {
        if (StringUtil.isEmptyOrNull(sipPhone))
            return null;

        ZoomMessenger zoomMsg = PTApp.getInstance().getZoomMessenger();
        if (zoomMsg == null)
            return sipPhone;

        ZoomBuddy zb = zoomMsg.getBuddyWithSipPhone(sipPhone);
        if (zb == null)
            return sipPhone;

        return zb.getScreenName();
    }

    /**
     * A non-zero result means dialing failed, and it is reported as a hang-up of the active call.
     */
    public void onCallPeer(int result) {
        if (result == 0)
            return;
        onSipCallStatusChange(OnSipCallEventListener.Noti_SIP_Call_HangUp, mActiveCallItem.getCallID());
    }

    public boolean acceptCall() {
        return acceptCall(null);
    }

    public boolean acceptCall(String callID) {
        return responseCall(callID, 50);
    }

    public boolean declineCall() {
        return declineCall(null);
    }

    public boolean autoDeclineCall() {
        return declineCall(null, true);
    }

    public boolean declineCall(String callID) {
        return declineCall(callID, false);
    }

    /**
     * Sends response type 51 straight through the IPC server. Unlike responseCall, it raises no
     * declining event here. An empty callID falls back to the active call, and false is returned
     * if no ID results.
     */
    private boolean declineCall(String callID, boolean isAuto) {
        if (StringUtil.isEmptyOrNull(callID)) {
            callID = mActiveCallItem.getCallID();
        }

        ZoomAssistantIPCServer messager = ZoomAssistantIPCServer.getInstance();
        if (messager == null)
            return false;

        if (!StringUtil.isEmptyOrNull(callID)) {
            return messager.sendSIPResposeCallRequestMessage(callID, 51, 0);
        }

        return false;
    }

    /**
     * Gives the time since connect in getMMNow's units, or 0 when no call has connected yet.
     */
    public long getActivityCallTimeLong() {
        if (mActiveCallItem != null && mActiveCallItem.getConnectTime() != 0) {
            return CmmTime.getMMNow() - mActiveCallItem.getConnectTime();
        }
        return 0;
    }

    public String getActiveCallId() {
        if (mActiveCallItem != null) {
            return mActiveCallItem.getCallID();
        }
        return null;
    }

    /**
     * Falls back to the active call ID. The result only says the request was sent; mIsMuted
     * changes when onMuteCall reports back.
     */
    public boolean muteCall(String callID, boolean mute) {
        if (StringUtil.isEmptyOrNull(callID)) {
            callID = mActiveCallItem.getCallID();
        }
        if (StringUtil.isEmptyOrNull(callID))
            return false;

        ZoomAssistantIPCServer messager = ZoomAssistantIPCServer.getInstance();
        if (messager == null)
            return false;

        return messager.sendSIPMuteCallRequestMessage(callID, mute);
    }

    public void onMuteCall(boolean isMuted) {
        mIsMuted = isMuted;
    }

    /**
     * Unlike muteCall, an empty callID is not replaced by the active call, so both values must be
     * supplied.
     */
    public boolean sendDTMF(String callID, String dtmf) {
        if (StringUtil.isEmptyOrNull(dtmf) || StringUtil.isEmptyOrNull(callID))
            return false;
        ZoomAssistantIPCServer messager = ZoomAssistantIPCServer.getInstance();
        if (messager == null)
            return false;

        return messager.sendSIPDTMFRequestMessage(callID, dtmf);
    }

    /**
     * A failure that repeats the recorded failure returns early, so listeners are not spammed. For
     * this, the status must already be 5 and the code must match, with the same non-empty
     * description. For example, two failures with code 408 and the same text: the first is
     * processed and the second is dropped.
     */
    public void onRegistrar(int result, int respCode, String respDesc) {
        if (result != 0 && 5 == mSIPConfiguration.status
                && respCode == mSIPConfiguration.respCode
                && !StringUtil.isEmptyOrNull(respDesc)
                && StringUtil.isSameString(mSIPConfiguration.respDescription, respDesc))
            return;

        // The response is stored before listeners run, so getRegisterErrorString and
        // needIputPassword see it.
        boolean isRegistered = (result == 0);
        mSIPConfiguration.respCode = respCode;
        mSIPConfiguration.respDescription = respDesc;

        onSipCallStatusChange(isRegistered ?
                OnSipCallEventListener.Noti_SIP_Call_Registered : OnSipCallEventListener.Noti_SIP_Call_UnRegistered, null);
        // A failure marks the service status 5 and clears the saved network, which lets the next
        // network event register again.
        if (result != 0) {
            mServiceStatus = 5;
            notifyWebSipStatus();
            notifySIPServiceStatus();
            mRegisteredType = 0;
            mRegisteredIP = "0.0.0.0";
        } else {
            // notifyWebSipStatus copies mServiceStatus into the configuration status, so the value
            // that ends up published is mServiceStatus.
            mSIPConfiguration.status = 6;
            notifyWebSipStatus();
            notifySIPServiceStatus();
        }
    }

    /**
     * Syncs the configuration status from mServiceStatus, then publishes the configuration to the
     * messenger UI.
     */
    public void notifyWebSipStatus() {
        if (mSIPConfiguration == null)
            return;

        mSIPConfiguration.status = mServiceStatus;
        ZoomMessengerUI.getInstance().notifyWebSipStatus(mSIPConfiguration);
    }

    public void notifySIPServiceStatus() {
        if (mSIPConfiguration == null)
            return;

        mSIPConfiguration.status = mServiceStatus;
    }

    /**
     * Uses the call status in mActiveCallItem, not the service status. The values 15, 20, 26 and
     * 28 are the ones onCallIncoming and OnCallStatusUpdate treat as incoming, ringing and
     * accepted.
     */
    public boolean isInSIPCall() {
        if (mActiveCallItem == null || !isSipCallEnabled())
            return false;
        int callStatus = mActiveCallItem.getCallStatus();
        return (callStatus == 15
                || callStatus == 20
                || callStatus == 26
                || callStatus == 28);
    }

    /**
     * Service statuses 50, 20 and 10 count as a call in progress; isInCall below drops 10.
     */
    public boolean isCallingOrInCall() {
        return (50 == mServiceStatus
                || 20 == mServiceStatus
                || 10 == mServiceStatus);
    }

    public boolean isInCall() {
        return (50 == mServiceStatus
                || 20 == mServiceStatus);
    }

    /**
     * The final data and status 29 are written into the item before the hang-up event so the
     * history record has the peer details. Status 50 is lowered to 6 because the call is over but
     * the service stays registered. The item is reset only after everything that reads it has run.
     */
    public void onCallTerminated(String callID, String number, String displayName, String peerSipUri, int length, boolean isIncomingCall) {
        mActiveCallItem.updateCallWithParas(29, callID, number, displayName, peerSipUri, isIncomingCall);
        onSipCallStatusChange(OnSipCallEventListener.Noti_SIP_Call_HangUp, callID);
        if (50 == mServiceStatus) {
            mServiceStatus = 6;
        }

        rejoinConfAudioWhenSipCallEnded();
        resetAudioDevice();
        UIUtil.stopProximityScreenOffWakeLock();
        mActiveCallItem.reset();
        NotificationMgr.removeSipNotification(VideoBoxApplication.getGlobalContext());
        mIsMuted = false;
    }

    /**
     * The history entry is added before any decision, so every incoming invitation is logged. If
     * PTApp reports a non-zero call status the call is declined automatically. Otherwise the
     * notification, invitation event and call screen are shown.
     */
    public void onCallIncoming(String callID, String number, String displayName, String peerSipUri, boolean autoAnswer) {
        CallHistoryMgr callHistoryMgr = PTApp.getInstance().getCallHistoryMgr();
        if (callHistoryMgr != null) {
            CallHistory callHistory = new CallHistory(3, callID,
                    displayName, number, callID, peerSipUri, null,
                    null, null, CmmTime.getMMNow(), 1,
                    0L, 1
            );
            callHistoryMgr.addCallHistory(callHistory);
        }

        mActiveCallItem.updateCallWithParas(15, callID, number, displayName, peerSipUri, true);
        mActiveCallItem.setConnectTime(0);
        if (PTApp.getInstance().getCallStatus() != 0)
            autoDeclineCall();
        else {
            NotificationMgr.showSipNotification(VideoBoxApplication.getGlobalContext());
            onSipCallStatusChange(OnSipCallEventListener.Noti_SIP_Call_In_Invitation, callID);
            SipInCallActivity.show(VideoBoxApplication.getGlobalContext(), displayName);
        }
    }

    private void showCallFailed() {
        Context ctx = VideoBoxApplication.getGlobalContext();
        if (ctx == null)
            return;
        Toast.makeText(ctx, ctx.getString(R.string.zm_mm_msg_sip_call_failed_14480), Toast.LENGTH_LONG).show();
    }

    /**
     * Stores the update into the active item first, then maps the status to a call event. For
     * example, 22 gives busy, 24 shows a failure toast and gives declined, 5, 21, 23 and 25 give
     * declined, and 26 and 28 give accepted. The outcomes that end a call also remove the
     * notification.
     */
    public void OnCallStatusUpdate(String callID, int callStatus, String number, String displayName, String peerSipUri, boolean isIncomingCall) {
        mActiveCallItem.updateCallWithParas(callStatus, callID, number, displayName, peerSipUri, isIncomingCall);

        switch (callStatus) {
            case 20:
                onSipCallStatusChange(OnSipCallEventListener.Noti_SIP_Call_Out_Ringing, callID);
                break;
            case 22:
                onSipCallStatusChange(OnSipCallEventListener.Noti_SIP_Call_Out_Busy, callID);
                NotificationMgr.removeSipNotification(VideoBoxApplication.getGlobalContext());
                break;
            case 24:
                showCallFailed();
                onSipCallStatusChange(OnSipCallEventListener.Noti_SIP_Call_Out_Declined, callID);
                NotificationMgr.removeSipNotification(VideoBoxApplication.getGlobalContext());
                break;
            case 5:
            case 21:
            case 23:
            case 25:
                onSipCallStatusChange(OnSipCallEventListener.Noti_SIP_Call_Out_Declined, callID);
                NotificationMgr.removeSipNotification(VideoBoxApplication.getGlobalContext());
                break;
            case 26:
            case 28:
                onSipCallStatusChange(OnSipCallEventListener.Noti_SIP_Call_Out_Accepted, callID);
                break;
            default:
                break;
        }
    }

    /**
     * The Wi-Fi lock is held only during status 50 on network type 1 and released on any other
     * status. Status 5 returns before the configuration is touched, leaving that case to
     * onRegistrar. Status 50 also triggers the established-call handling.
     */
    public void OnSIPServiceStatusChanged(int status) {
        mServiceStatus = status;

        if (mWifiLock != null) {
            if (mServiceStatus == 50) {
                if (NetworkUtil.getDataNetworkType(VideoBoxApplication.getGlobalContext()) == 1
                        && !mWifiLock.isHeld()) {
                    mWifiLock.acquire();
                }
            } else if (mWifiLock.isHeld()) {
                mWifiLock.release();
            }
        }

        if (5 == mServiceStatus)
            return;

        mSIPConfiguration.status = mServiceStatus;

        if (50 == mServiceStatus) {
            onCallEstablished();
        }
        notifySIPServiceStatus();
    }

    /**
     * Tells the conference side a SIP call is active and gives the audio manager the current
     * headset state, wired or Bluetooth, to route the call.
     */
    public void onCallEstablished() {
        sendSipCallStatusToConf(true);
        leaveConfAudioWhenSipCallReady();
        SipAudioMgr.getInstance().notifyHeadsetStatusChanged(HeadsetUtil.getInstance().isBluetoothHeadsetOn() ||
                HeadsetUtil.getInstance().isWiredHeadsetOn());
    }

    public void leaveConfAudioWhenSipCallReady() {

        notifyConfToTurnOnOffAudioSession(false);
    }

    public void rejoinConfAudioWhenSipCallEnded() {
        notifyConfToTurnOnOffAudioSession(false);
    }

    public void resetAudioDevice() {
        SipAudioMgr.getInstance().resetAudioDevice();
    }

    /**
     * Password prompt shown after an auth-type registration failure. The IPC listener, added in
     * the constructor and removed in onDestroy, dismisses it once registration makes SIP
     * available. It is not cancelable, so it closes only through its buttons or that success.
     */
    public static class PasswordInputDialog extends ZMDialogFragment {
        private EditText mEdtPassword;
        private Button mPositiveButton;
        private PasswordInputDialog.OnCancelClickListener mOnCancelClickListener;
        private ZoomAssistantIPCMessageUI.IZoomAssistantIPCMessageUIListener mListener = new ZoomAssistantIPCMessageUI.SimpleZoomAssistantIPCMessageUIListener() {
            @Override
            public void HandleSIPOnRegistrarNotification(int result, int respCode, String respDesc) {
                if (SipCallManager.getInstance().isSipAvailable()) {
                    dismiss();
                }
            }
        };

        public PasswordInputDialog() {
            ZoomAssistantIPCMessageUI.getInstance().addListener(mListener);
            setCancelable(false);
        }

        public interface OnCancelClickListener {
            void OnCancelClick();
        }

        /**
         * Finds the dialog already shown in the activity by its class-name tag, the same tag show
         * uses.
         */
        public static PasswordInputDialog getPasswordInputDialog(FragmentActivity activity) {
            if (activity == null)
                return null;

            return (PasswordInputDialog) activity.getSupportFragmentManager().findFragmentByTag(PasswordInputDialog.class.getName());
        }

        /**
         * Returns null without showing anything unless needIputPassword says the last response was
         * an auth failure.
         */
        public static PasswordInputDialog show(ZMActivity activity) {
            if (activity == null || !SipCallManager.getInstance().needIputPassword())
                return null;

            PasswordInputDialog dlg = new PasswordInputDialog();
            Bundle args = new Bundle();
            dlg.setArguments(args);
            dlg.show(activity.getSupportFragmentManager(), PasswordInputDialog.class.getName());
            return dlg;
        }

        public void setOnCancelClick(OnCancelClickListener mOnCancelClickListener) {
            this.mOnCancelClickListener = mOnCancelClickListener;
        }

        /**
         * The alert buttons exist only once the dialog is started, so the OK button's enabled
         * state is set here from the current text.
         */
        @Override
        public void onStart() {
            super.onStart();

            Dialog dlg = getDialog();
            if (dlg != null) {
                mPositiveButton = ((ZMAlertDialog) dlg).getButton(DialogInterface.BUTTON_POSITIVE);
                if (mPositiveButton != null) {
                    mPositiveButton.setEnabled(mEdtPassword.length() > 0);
                }
            }
        }

        @Override
        public void onDestroy() {
            ZoomAssistantIPCMessageUI.getInstance().removeListener(mListener);
            super.onDestroy();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View customView = View.inflate(getContext(), R.layout.zm_sip_input_passwd, null);
            mEdtPassword = (EditText) customView.findViewById(R.id.edtPassword);
            mEdtPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Keeps OK enabled only while the field has text. It is skipped until onStart has
                // found the button.
                @Override
                public void afterTextChanged(Editable s) {
                    if (mPositiveButton == null)
                        return;
                    mPositiveButton.setEnabled(s.length() > 0);
                }
            });
            return new ZMAlertDialog.Builder(getActivity())
                    .setTitle(R.string.zm_lbl_sip_wrong_passwd_title_25326)
                    .setView(customView)
                    .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mOnCancelClickListener != null) {
                                mOnCancelClickListener.OnCancelClick();
                            }
                            UIUtil.closeSoftKeyboard(getActivity(), mEdtPassword);
                        }
                    })
                    .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mEdtPassword == null)
                                return;
                            String psw = mEdtPassword.getText().toString();
                            if (TextUtils.isEmpty(psw))
                                return;
                            doSipRegister(psw);
                            UIUtil.closeSoftKeyboard(getActivity(), mEdtPassword);
                        }
                    }).create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
        }

        /**
         * Writes the password into the shared SIP configuration and registers again. The IPC
         * listener closes the dialog if that succeeds.
         */
        private void doSipRegister(String strPasswd) {
            SipCallManager sipMgr = SipCallManager.getInstance();
            sipMgr.getSipConfiguration().userPassword = strPasswd;
            sipMgr.registrar();
        }
    }

    public String getIPAddress() {
        return PTApp.getInstance().getMyLocalAddress();
    }

    /**
     * get the current call info.
     */
    public SipCallItem getActiveCallInfo() {
        return mActiveCallItem;
    }

    /**
     * Returns the live configuration object; changes to it affect the next registrar call.
     */
    public SIPConfiguration getSipConfiguration() {
        return mSIPConfiguration;
    }

    /**
     * Copies the profile's SIP settings into the configuration and reports whether any
     * registration field differs. The display name is copied without being compared, and the
     * expiry is fixed at 60. For example, a changed proxy alone returns true. It returns false
     * without changing anything when the profile or its SIP section is missing.
     */
    public boolean updateWebSIPConfiguration() {
        PTUserProfile userProfile = PTApp.getInstance().getCurrentUserProfile();
        if (userProfile == null)
            return false;

        PTAppProtos.SipPhoneIntegration sipPI = userProfile.getSipPhoneIntegration();
        if (sipPI == null)
            return false;

        boolean isUpdated = false;
        if (mSIPConfiguration == null) {
            mSIPConfiguration = new SIPConfiguration();
        }

        mSIPConfiguration.userDisplayName = userProfile.getUserName();
        if (StringUtil.isSameString(mSIPConfiguration.userName, sipPI.getUserName())
                && StringUtil.isSameString(mSIPConfiguration.domain, sipPI.getDomain())
                && StringUtil.isSameString(mSIPConfiguration.userPassword, sipPI.getPassword())
                && StringUtil.isSameString(mSIPConfiguration.authName, sipPI.getAuthoriztionName())
                && StringUtil.isSameString(mSIPConfiguration.regServerAddress, sipPI.getRegisterServer())
                && StringUtil.isSameString(mSIPConfiguration.proxy, sipPI.getProxyServer())
                && mSIPConfiguration.protocol == sipPI.getProtocol()) {
            isUpdated = false;
        } else {
            isUpdated = true;
        }

        mSIPConfiguration.userName = sipPI.getUserName();
        mSIPConfiguration.domain = sipPI.getDomain();
        mSIPConfiguration.userPassword = sipPI.getPassword();
        mSIPConfiguration.authName = sipPI.getAuthoriztionName();
        mSIPConfiguration.regServerAddress = sipPI.getRegisterServer();
        mSIPConfiguration.proxy = sipPI.getProxyServer();
        mSIPConfiguration.registrationExpiry = 60;
        mSIPConfiguration.protocol = sipPI.getProtocol();
        return isUpdated;
    }

    public boolean isSipCallEnabled() {
        return PTApp.getInstance().isSipPhoneEnabled();
    }

    public String getMyselfSipNo() {
        if (!isSipCallEnabled()) {
            return null;
        }
        return mSIPConfiguration.userName;
    }

    /**
     * Needs the assistant service and a service status of at least 6, so in-call states such as 50
     * also count as available.
     */
    public boolean isSipAvailable() {
        if (!AssistantAppMgr.getInstance().isAssistantServiceAvailable())
            return false;
        return mServiceStatus >= 6;
    }

    public boolean isSipRegistering() {
        if (!AssistantAppMgr.getInstance().isAssistantServiceAvailable())
            return false;
        return mServiceStatus == 4;
    }

    /**
     * Only failures are handled, with the result used as the response code under a fixed
     * description. Repeats of the same failure are therefore filtered by onRegistrar's duplicate
     * check.
     */
    public void onSIPRegistrarResponse(int result) {
        if (result != 0) {
            onRegistrar(result, result, "Register failed");
        }
    }

    public void onSIPOnRegistrarNotification(int result, int respCode, String respDesc) {
        onRegistrar(result, respCode, respDesc);
    }

    /**
     * Event 22 hangs up the SIP call when PTApp reports a non-zero call status while a SIP call is
     * active.
     */
    @Override
    public void onPTAppEvent(int eventId, long param) {
        switch (eventId) {
            case 22:
                if (PTApp.getInstance().getCallStatus() != 0 && isInSIPCall())
                    hangupActiveCall();
                break;
            default:
                break;
        }
    }

    /**
     * True when the last registration response was 401, 403 or 407, which are the codes that bring
     * up the password dialog.
     */
    public boolean needIputPassword() {
        if (mSIPConfiguration == null)
            return false;

        return mSIPConfiguration.respCode == 403
                || mSIPConfiguration.respCode == 401
                || mSIPConfiguration.respCode == 407;
    }

    private void notifyConfToTurnOnOffAudioSession(boolean isOn) {

    }

    @Override
    public void onActivityMoveToFront(ZMActivity activity) {

    }

    @Override
    public void onUIMoveToBackground() {

    }

    @Override
    public void onUserActivityOnUI() {

    }

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {

    }
}
