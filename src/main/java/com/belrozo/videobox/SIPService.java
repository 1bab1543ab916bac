/*
 * Runs an Android service that sets up the SIP side of the app and answers a cross-process binder
 * interface. onCreate makes sure the application singleton and the mainboard are initialised, then
 * starts the assistant client; onDestroy reverses this and ends the SIP process. Each start
 * command binds to PTService in the same package. If that binding is lost, this service's whole
 * process is killed. The returned binder forwards each call to the SIPIPCPort or
 * AssistantAppClientMgr singletons, so it holds no state of its own.
 */
package com.belrozo.videobox;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.sip.client.AssistantAppClientMgr;
import com.belrozo.videobox.sip.client.SIPIPCPort;

public class SIPService extends ZMBaseService {
    
    private static final String TAG = "SIPService";
    
    public static final String ACTION_DEAMON = SIPService.class.getName() + ".ACTION_DEAMON";
    
    /**
     * Holds the PTService proxy only while bound: onPTServiceConnected sets it, and
     * onPTServiceDisconnected and disconnectPTService clear it.
     */
    private IPTService mPTService;
    
    private ServiceConnection mPTServiceConnection;
    
    public SIPService() {
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder forwards to the same singletons, so
        // clients see shared state.
        return new ServiceBinder();
    }
    
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Unbinds before stopSelf, so PTService is released while this service is still alive.
        disconnectPTService();
        stopSelf();
        
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // With a null intent no bind is attempted; START_NOT_STICKY on both paths means the system
        // will not recreate the service on its own.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        
        connectPTService();
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (VideoBoxApplication.getInstance() == null) {
            VideoBoxApplication.initialize(getApplicationContext(), false, 3);
        }
        Mainboard mainboard = Mainboard.getMainboard();
        // The mainboard is initialised only when it is missing or not yet initialised, so a second
        // onCreate does not redo setup.
        if (mainboard == null || !mainboard.isInitialized()) {
            VideoBoxApplication.getInstance().initSipMainborad();
        }
        AssistantAppClientMgr.getInstance().onAssistantClientStart();
    }

    @Override
    public void onDestroy() {
        // Stops the assistant client first, mirroring onCreate, then unbinds, and ends the SIP
        // process last.
        AssistantAppClientMgr.getInstance().onAssistantClientStop();
        super.onDestroy();
        disconnectPTService();
        VideoBoxApplication.getInstance().killSipProcess();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    /**
     * <br>功能简述: 绑定PTService
     */
    private void connectPTService() {
        // One connection object is created lazily and reused, so repeated start commands bind with
        // the same callback.
        if (mPTServiceConnection == null) {
            mPTServiceConnection = new ServiceConnection() {
                
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    IPTService ptService = IPTService.Stub.asInterface(service);
                    SIPService.this.onPTServiceConnected(ptService);
                }
                
                @Override
                public void onServiceDisconnected(ComponentName name) {
                    SIPService.this.onPTServiceDisconnected();
                }
            };
        }
        Intent intent = new Intent();
        intent.setClassName(SIPService.this.getPackageName(), PTService.class.getName());
        // With flags 0 (no BIND_AUTO_CREATE) the bind does not create PTService;
        // onServiceConnected fires only once PTService is running.
        SIPService.this.bindService(intent, mPTServiceConnection, 0);
    }
    
    private void disconnectPTService() {
        // The null check makes repeated calls harmless; unbindService throws
        // IllegalArgumentException for an unregistered connection, and that exception is ignored
        // here.
        if (mPTServiceConnection != null) {
            try {
                SIPService.this.unbindService(mPTServiceConnection);
            } catch (Exception e) {
            }
            mPTServiceConnection = null;
            mPTService = null;
        }
    }
    
    protected void onPTServiceConnected(IPTService ptService) {
        
        mPTService = ptService;
    }
    
    protected void onPTServiceDisconnected() {
        mPTService = null;
        
        // Losing PTService ends this entire process, not just the service.
        Process.killProcess(Process.myPid());

    }
    
    /**
     * <br> 功能简述: 与server进行AIDL交互
     */
    private static class ServiceBinder extends ISIPService.Stub {
        
        public ServiceBinder() {
        }
        
        @Override
        public void sendMessage(byte[] message) throws RemoteException {
            SIPIPCPort.getInstance().onMessageReceived(message);
        }

        @Override
        public boolean toggleSpeakerPhone(boolean isOpen) throws RemoteException {
            return AssistantAppClientMgr.getInstance().toggleSpeakerPhone(isOpen);
        }

        @Override
        public boolean isSpeakerPhoneOn() throws RemoteException {
            return AssistantAppClientMgr.getInstance().isSpeakerPhoneOn();
        }

        @Override
        public void startPlayout() throws RemoteException {
            AssistantAppClientMgr.getInstance().startPlayout();
        }

        @Override
        public void stopPlayout() throws RemoteException {
            AssistantAppClientMgr.getInstance().stopPlayout();
        }
    }
    
}
