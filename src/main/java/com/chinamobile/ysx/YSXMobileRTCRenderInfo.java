/*
 * Adds only a constructor passing x, y, width and height to MobileRTCRenderInfo.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.MobileRTCRenderInfo;

public class YSXMobileRTCRenderInfo extends MobileRTCRenderInfo {
    public YSXMobileRTCRenderInfo(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
