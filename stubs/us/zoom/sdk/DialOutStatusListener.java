package us.zoom.sdk;

import us.zoom.androidlib.util.IListener;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type DialOutStatusListener: told the dial-out state.
 */
public interface DialOutStatusListener extends IListener {
    void onDialOutStatusChanged(int status);
}
