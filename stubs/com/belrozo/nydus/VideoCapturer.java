package com.belrozo.nydus;

import android.view.SurfaceHolder;

/**
 * Stand-in for the Zoom SDK's camera capturer (package com.zipow.nydus, renamed here). The
 * stand-in captures no video, so the preview surface that MobileRTCVideoCaptureView hands it is
 * not kept.
 */
public class VideoCapturer {
    private static VideoCapturer sInstance;

    public static synchronized VideoCapturer getInstance() {
        if (sInstance == null) {
            sInstance = new VideoCapturer();
        }
        return sInstance;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
    }

    public void onSurfaceInvalidated() {
    }
}
