package us.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) MobileRTCVideoView: the view the meeting's
 * video is drawn in. The stand-in has no video, so the view stays empty.
 */
public class MobileRTCVideoView extends FrameLayout {
    public MobileRTCVideoView(Context context) {
        super(context);
    }

    public MobileRTCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MobileRTCVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
