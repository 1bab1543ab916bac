/*
 * A SurfaceView that lends its drawing surface to the shared VideoCapturer singleton. When the
 * surface is created, its holder is passed on, and when it is destroyed, the capturer is told the
 * surface is no longer valid. Every constructor runs init, so the callback is registered however
 * the view is built.
 */
package us.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belrozo.nydus.VideoCapturer;

public class MobileRTCVideoCaptureView extends SurfaceView implements SurfaceHolder.Callback {
	private SurfaceHolder mHolder;
	private boolean mbHasSurface;

	public MobileRTCVideoCaptureView(Context context) {
		super(context);
		init();
	}

	public MobileRTCVideoCaptureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

    public MobileRTCVideoCaptureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

	private void init() {
		mHolder = getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);	
	}
	
	/**
	 * Size and format changes are ignored; the capturer keeps the holder it received at creation.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder paramSurfaceHolder) {
		VideoCapturer.getInstance().setSurfaceHolder(paramSurfaceHolder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder) {
		VideoCapturer.getInstance().onSurfaceInvalidated();
	}
}
