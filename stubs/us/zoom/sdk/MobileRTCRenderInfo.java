package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) MobileRTCRenderInfo: where a video unit goes,
 * in percent of the view.
 */
public class MobileRTCRenderInfo {
    public final int xPercent;
    public final int yPercent;
    public final int widthPercent;
    public final int heightPercent;

    public MobileRTCRenderInfo(int x, int y, int width, int height) {
        xPercent = x;
        yPercent = y;
        widthPercent = width;
        heightPercent = height;
    }
}
