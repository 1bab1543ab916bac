/*
 * Subclasses MobileRTCVideoView with all three standard Android view constructors forwarded
 * unchanged, letting it be built in code or inflated from XML while keeping the SDK view's
 * behaviour.
 */
package com.chinamobile.ysx;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.sdk.MobileRTCVideoView;

public class YSXMobileRTCVideoView extends MobileRTCVideoView {
    public YSXMobileRTCVideoView(Context context) {
        super(context);
    }

    public YSXMobileRTCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YSXMobileRTCVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
