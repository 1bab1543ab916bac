/*
 * Shows a picture that can be drawn on with one finger and zoomed with two. onSizeChanged loads
 * and fits the picture. Touch events feed GraffitiTransform and, once a finger has moved,
 * GraffitiPainter. onDraw writes the current stroke into the painter's copy and then draws that
 * copy scaled and offset. A pointer counter separates single-finger drawing from pinching, and a
 * stroke already started when a second finger lands is undone.
 */
package com.belrebex.base.core.widget.graffitiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.base.core.widget.graffitiview.GraffitiModels.TransformInfo;
import com.belrebex.component.util.BitmapUtils;

/*
 * 涂鸦可用。
 */
public class GraffitiView extends View {

	private Context context;
	private String picPath;
	private Bitmap picBitmap;
	private Paint paint;
	/**
	 * Fingers currently down; drawing happens only with exactly one, zooming only with exactly
	 * two.
	 */
	private int pointerCount = 0;

	private GraffitiPainter painter;
	private GraffitiTransform transform;

	private int resId; // 可以设置resId和picPath中的一个,优先picPath
	private GraffitiTouchListener touchListener;
	private boolean pathStarted = false;
	/**
	 * Set when a second finger lands and cleared on the next DOWN, so the rest of that gesture
	 * neither draws nor taps.
	 */
	private boolean multiTouch = false;

	public GraffitiView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GraffitiView(Context context, String picPath) {
		super(context);
		this.picPath = picPath;
		init(context);
	}

	private void init(Context context) {
		this.context = context;

		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		painter = new GraffitiPainter();
		transform = new GraffitiTransform();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);

		if (picPath != null) {
			// Decodes through BitmapUtils with the view size as the target; with neither source
			// set, the view throws.
			picBitmap = BitmapUtils.decodeSampledFile(picPath, w, h);
		} else if (resId != 0) {
			picBitmap = BitmapUtils.decodeSampledResource(context, resId, w, h);
		} else {
			throw new IllegalArgumentException("mPicPath and mResId at least one is not empty");
		}
		painter.setBitmap(picBitmap);

		int picWidth = picBitmap.getWidth();
		int picHeight = picBitmap.getHeight();
		transform.fitToView(picWidth, picHeight, w, h);
		// Widens the pen by 1/baseScale so strokes look 10 px wide at the fitted scale: baseScale
		// 0.5 gives 20 bitmap pixels.
		painter.scalePenWidth(transform.getBaseScale());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		TransformInfo transformInfo = transform.getTransformInfo();
		float scale = transformInfo.scale;
		// Scaling the canvas first is why the TransformInfo offsets come divided by the scale.
		canvas.scale(scale, scale);
		// Writes into the painter's bitmap, not onto this canvas, so the bitmap drawn next already
		// shows the stroke.
		painter.drawCurrentPath();
		canvas.drawBitmap(painter.getBitmap(), transformInfo.offsetX, transformInfo.offsetY, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			pointerCount = 1;
			onTouchDown(event.getX(), event.getY());
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			pointerCount++;
			// Only the second finger switches to zooming; further fingers are counted but ignored.
			if (pointerCount == 2) {
				multiTouch = true;
				transform.onPointerDown(event);
				// A first finger that has moved has already pushed a stroke, so undo drops it
				// before zooming begins.
				if (transform.isMoved()) {
					painter.undo(picBitmap);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (pointerCount == 1) {
				onTouchMove(event.getX(), event.getY());
			} else if (pointerCount == 2) {
				transform.onPointerMove(event);
				invalidate();
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pointerCount = 0;
			onTouchUp();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			pointerCount--;
			break;
		default:
			break;
		}
		return true;
	}

	private void onTouchDown(float x, float y) {
		pathStarted = false;
		multiTouch = false;

		transform.onTouchDown(x, y);
	}

	private void onTouchMove(float x, float y) {

		if (multiTouch) {
			return;
		}

		transform.onTouchMove(x, y);
		if (transform.isMoved()) {

			// The stroke is created at the first real movement, so a plain tap leaves no record to
			// undo.
			if (pathStarted == false) {
				pathStarted = true;
				painter.startPath(transform.getStartPoint());
			}
			painter.extendPath(transform.getMoveSegment());
			invalidate();
		}
	}

	public void setTouchListener(GraffitiTouchListener listener) {
		this.touchListener = listener;
	}

	private void onTouchUp() {
		if (touchListener == null) {
			invalidate();
			return;
		}
		// A tap needs no movement past the 1 px threshold and no second finger.
		if (transform.isMoved() == false && multiTouch == false) {
			touchListener.onTap(this);
		}
		touchListener.onTouchEnd(this);
		invalidate();
	}

	public void undo() {
		// Passing the original picture lets the painter rebuild its copy before replaying the
		// remaining strokes.
		painter.undo(picBitmap);
		invalidate();
	}

	public void setPenColor(int color) {
		painter.setPenColor(color);
	}

	public Bitmap getGraffitiBitmap() {
		return painter.getBitmap();
	}

	public boolean canUndo() {
		return painter.canUndo();
	}
}
