package us.zoom.sdk;

import us.zoom.androidlib.util.IListener;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type ZoomSDKInitializeListener: told the result of ZoomSDK.initialize.
 */
public interface ZoomSDKInitializeListener extends IListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);
}
