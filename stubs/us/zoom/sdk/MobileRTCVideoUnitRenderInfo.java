package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) MobileRTCVideoUnitRenderInfo: the place of one
 * user's video unit.
 */
public class MobileRTCVideoUnitRenderInfo extends MobileRTCRenderInfo {
    public MobileRTCVideoUnitRenderInfo(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
