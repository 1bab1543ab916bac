package com.belrozo.videobox.ptapp;

import android.os.Handler;
import android.os.Looper;

import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ListenerList;
import us.zoom.sdk.ZoomSDKAuthenticationListener;

/**
 * Stand-in for the Zoom SDK's core PTApp (package com.zipow.videobox.ptapp, renamed here): the
 * account sign-on behind ZoomSDK. There is no Zoom web service behind it: loginZoom takes the
 * user and password it is given (both needed), counts as signed on and tells the
 * authentication listeners the result (0 = success) on the main thread; logout undoes it.
 */
public class PTApp {
    /** Login results. */
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_INVALID_ARGUMENTS = 1;

    private static PTApp sInstance;

    private final ListenerList mAuthListeners = new ListenerList();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mSignedOnUser;
    private String mRememberedUser;
    private String mRememberedPassword;

    public static synchronized PTApp getInstance() {
        if (sInstance == null) {
            sInstance = new PTApp();
        }
        return sInstance;
    }

    public synchronized boolean isWebSignedOn() {
        return mSignedOnUser != null;
    }

    public int loginZoom(String userName, String password, boolean remember) {
        if (userName == null || userName.length() == 0 || password == null || password.length() == 0) {
            return LOGIN_INVALID_ARGUMENTS;
        }
        synchronized (this) {
            mSignedOnUser = userName;
            mRememberedUser = remember ? userName : null;
            mRememberedPassword = remember ? password : null;
        }
        notifyAuth(true, LOGIN_SUCCESS);
        return LOGIN_SUCCESS;
    }

    /** Logs in again with the remembered user; LOGIN_INVALID_ARGUMENTS when none is kept. */
    public int autoLogin() {
        String user;
        String password;
        synchronized (this) {
            user = mRememberedUser;
            password = mRememberedPassword;
        }
        return loginZoom(user, password, true);
    }

    public boolean logout() {
        synchronized (this) {
            if (mSignedOnUser == null) {
                return false;
            }
            mSignedOnUser = null;
            mRememberedUser = null;
            mRememberedPassword = null;
        }
        notifyAuth(false, LOGIN_SUCCESS);
        return true;
    }

    public void addAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        mAuthListeners.add(listener);
    }

    public void removeAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        mAuthListeners.remove(listener);
    }

    private void notifyAuth(final boolean login, final long result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IListener l : mAuthListeners.getAll()) {
                    if (login) {
                        ((ZoomSDKAuthenticationListener) l).onZoomSDKLoginResult(result);
                    } else {
                        ((ZoomSDKAuthenticationListener) l).onZoomSDKLogoutResult(result);
                    }
                }
            }
        });
    }
}
