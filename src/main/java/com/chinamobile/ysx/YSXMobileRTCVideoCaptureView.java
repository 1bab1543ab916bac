/*
 * Subclasses MobileRTCVideoCaptureView, forwarding the context-only, attribute-set and
 * default-style constructors unchanged, so it can be created in code or declared in XML layouts
 * and behaves as the SDK view.
 */
package com.chinamobile.ysx;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.sdk.MobileRTCVideoCaptureView;

public class YSXMobileRTCVideoCaptureView extends MobileRTCVideoCaptureView {
    public YSXMobileRTCVideoCaptureView(Context context) {
        super(context);
    }

    public YSXMobileRTCVideoCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YSXMobileRTCVideoCaptureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
