/*
 * Adds only a constructor forwarding x, y, width and height to MobileRTCVideoUnitRenderInfo.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.MobileRTCVideoUnitRenderInfo;

public class YSXMobileRTCVideoUnitRenderInfo extends MobileRTCVideoUnitRenderInfo {

	public YSXMobileRTCVideoUnitRenderInfo(int x, int y, int width, int height) {
		super(x,y,width,height);
	}
}
