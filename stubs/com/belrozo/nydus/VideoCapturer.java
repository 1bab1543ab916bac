package com.belrozo.nydus;

import android.view.SurfaceHolder;

/**
 * Stand-in for the Zoom SDK's camera capturer (package com.zipow.nydus, renamed here). The
 * stand-in captures no video: it only keeps the preview surface that MobileRTCVideoCaptureView
 * hands it while that surface is valid.
 */
public class VideoCapturer {
    private static VideoCapturer sInstance;

    private SurfaceHolder mSurfaceHolder;

    public static synchronized VideoCapturer getInstance() {
        if (sInstance == null) {
            sInstance = new VideoCapturer();
        }
        return sInstance;
    }

    public synchronized void setSurfaceHolder(SurfaceHolder holder) {
        mSurfaceHolder = holder;
    }

    public synchronized void onSurfaceInvalidated() {
        mSurfaceHolder = null;
    }
}
