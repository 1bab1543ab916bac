/*
 * Relays IM events to registered IHuanxinImListener objects through one shared instance. Two kinds
 * of event exist: a meeting invitation and a list of SIP device records. Each dispatch method
 * walks the listeners in the order they were added and calls the matching overload on each.
 */
package com.chinamobile.ysx.huanxin;

import android.util.Log;

import com.chinamobile.ysx.auther.SipDeviceInfo;
import com.chinamobile.ysx.im.InviteMeeting;

import java.util.ArrayList;
import java.util.List;

/**
 * 将环信 IM 事件分发给已注册的监听器。
 */

public class HuanxinCallback {
    private static HuanxinCallback mHuanxinCallback;

    public static synchronized HuanxinCallback getInstance() {
        if (mHuanxinCallback == null) {
            mHuanxinCallback = new HuanxinCallback();
        }
        return mHuanxinCallback;
    }


    /**
     * Duplicates are allowed, so a listener added twice is notified twice per event.
     */
    private List<IHuanxinImListener> mHuanxinListeners = new ArrayList<>();

    public void addHuanxinImListener(IHuanxinImListener listener) {
        Log.d("", "huanxin :addHuanxinImListener()");
        mHuanxinListeners.add(listener);
    }

    /**
     * Compares by reference and breaks after the first match, so each call removes at most one
     * entry.
     */
    public void removeHuanxinImListener(IHuanxinImListener listener) {
        for (IHuanxinImListener huanxinListener : mHuanxinListeners) {
            if (huanxinListener == listener) {
                mHuanxinListeners.remove(huanxinListener);
                break;
            }
        }
    }

    public void onHuanxinIm(InviteMeeting meeting) {
        for (IHuanxinImListener huanxinListener : mHuanxinListeners) {
            huanxinListener.onHuanxinIm(meeting);
        }
    }

    public void onHuanxinIm(List<SipDeviceInfo> abs) {
        for (IHuanxinImListener huanxinListener : mHuanxinListeners) {
            huanxinListener.onHuanxinIm(abs);
        }
    }

}
