/*
 * Subclasses MobileRTCShareView with its code and XML-layout constructors passed straight through,
 * so it behaves as the SDK view.
 */
package com.chinamobile.ysx;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.sdk.MobileRTCShareView;

public class YSXMobileRTCShareView extends MobileRTCShareView {

    public YSXMobileRTCShareView(Context context) {
        super(context);
    }

    public YSXMobileRTCShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
