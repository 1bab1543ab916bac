package us.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) MobileRTCShareView: a view whose content the
 * app shares. The stand-in shares nothing; it is a plain container.
 */
public class MobileRTCShareView extends FrameLayout {
    public MobileRTCShareView(Context context) {
        super(context);
    }

    public MobileRTCShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
