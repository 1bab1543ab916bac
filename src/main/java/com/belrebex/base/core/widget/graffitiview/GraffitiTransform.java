/*
 * Maps between view pixels and picture pixels for a zoomable doodle. fitToView sets the initial
 * scale and centring offset, two-finger moves update zoom and translation around a pivot, and
 * one-finger touches become a start point and quadratic segments in picture coordinates. The
 * effective scale is fitScale times zoom, and a view x maps to (x - offsetX - translateX) / scale.
 * onTouchDown must come before onTouchMove and getStartPoint. onPointerDown must come before
 * onPointerMove, since it sets the pinch distance and the pivot.
 */
package com.belrebex.base.core.widget.graffitiview;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.belrebex.base.core.widget.graffitiview.GraffitiModels.GraffitiPoint;
import com.belrebex.base.core.widget.graffitiview.GraffitiModels.QuadSegment;
import com.belrebex.base.core.widget.graffitiview.GraffitiModels.TransformInfo;

public class GraffitiTransform {

	private float offsetX; // 图片在View中的偏移
	private float offsetY; // 图片在View中的偏移

	private float translateX = 0; // 手指拖动点-> 拖动的offset
	private float translateY = 0; // 手指拖动点-> 拖动的offset
	private float zoom = 1; // 缩放率
	/**
	 * fitScale absorbs zoom when a pinch starts moving; baseScale keeps the fitted scale and
	 * bounds the zoom range.
	 */
	private float fitScale;
	private float baseScale;
	/**
	 * True until the first pinch move after a second finger lands; that move folds the current
	 * zoom into fitScale.
	 */
	private boolean pendingCommit = true;

	private float startX;
	private float startY;

	private float prevX;
	private float prevY;
	private float lastX;
	private float lastY;
	private boolean moved = false;

	/**
	 * 根据提供的参数优化,将一副大的图适应到一个小的View里面去。
	 * 
	 * @param picWidth bitmap real width
	 * @param picHeight bitmap real height
	 * @param viewWidth view width
	 * @param viewHeight view height
	 */
	public void fitToView(int picWidth, int picHeight, int viewWidth, int viewHeight) {
		int scaledWidth;
		int scaledHeight;

		// The larger ratio decides which side fills the view: a 1000x500 picture in a 500x500 view
		// gives ratios 2 and 1, so fitScale 0.5, a scaled size of 500x250 and offsets 0 and 125.
		float widthScale = (picWidth * 1f) / viewWidth;
		float heightScale = (picHeight * 1f) / viewHeight;
		if (widthScale > heightScale) {
			fitScale = baseScale = 1f / widthScale;
			scaledWidth = viewWidth;
			scaledHeight = (int) (picHeight * fitScale);
		} else {
			fitScale = baseScale = 1f / heightScale;
			scaledWidth = (int) (picWidth * fitScale);
			scaledHeight = viewHeight;
		}
		offsetX = (viewWidth - scaledWidth) / 2f;
		offsetY = (viewHeight - scaledHeight) / 2f;
	}

	public TransformInfo getTransformInfo() {
		float finalScale = fitScale * zoom;
		// Offsets are divided by the scale because GraffitiView scales its canvas before drawing
		// the bitmap at these coordinates.
		float translateX = (this.offsetX + this.translateX) / finalScale;
		float translateY = (this.offsetY + this.translateY) / finalScale;

		return new TransformInfo(finalScale, translateX, translateY);
	}

	public void onTouchDown(float x, float y) {
		moved = false;
		prevX = lastX = startX = x;
		prevY = lastY = startY = y;
	}

	private float downDis;
	private float pivotX;
	private float pivotY;

	public void onPointerDown(MotionEvent event) {
		PointF middle = midpoint(event);
		this.downDis = distance(event);
		// Picture point under the finger midpoint, fixed for the rest of the pinch.
		this.pivotX = toImageX(middle.x);
		this.pivotY = toImageY(middle.y);

		pendingCommit = true;
	}

	public void onPointerMove(MotionEvent event) {
		if (pendingCommit) {
			pendingCommit = false;
			// Folds zoom into fitScale and stores the summed offset divided by the new fitScale;
			// zoom is then recomputed below from the finger distance.
			fitScale = fitScale * zoom;

			float offsetX = this.offsetX + this.translateX;
			float offsetY = this.offsetY + this.translateY;

			this.offsetX = offsetX / fitScale;
			this.offsetY = offsetY / fitScale;
		}

		PointF middle = midpoint(event);
		float zoomX = distance(event);

		zoom = zoomX / downDis;
		// Clamps so fitScale*zoom stays between 0.5 and 3 times baseScale; with baseScale and
		// fitScale both 0.5, zoom is held to 0.5 to 3.
		float minScale = (baseScale * 0.5f) / fitScale;
		if (zoom < minScale) {
			zoom = minScale;
		}
		float maxScale = (baseScale * 3f) / fitScale;
		if (zoom > maxScale) {
			zoom = maxScale;
		}
		// Chosen so that toImageX(middle.x) returns pivotX, which keeps the pivot under the
		// fingers while zooming.
		translateX = computeOffsetX(middle.x, pivotX);
		translateY = computeOffsetY(middle.y, pivotY);
	}

	public GraffitiPoint getStartPoint() {
		GraffitiPoint point = new GraffitiPoint();
		point.pointX = toImageX(startX);
		point.pointY = toImageY(startY);

		return point;
	}

	public QuadSegment getMoveSegment() {
		QuadSegment segment = new QuadSegment();
		segment.controlX = toImageX(prevX);
		segment.controlY = toImageY(prevY);
		// The end is the midpoint of the previous and latest touches: prev (10,10) and last
		// (20,30) give control (10,10) and end (15,20) before mapping.
		segment.endX = toImageX((lastX + prevX) / 2);
		segment.endY = toImageY((lastY + prevY) / 2);

		return segment;
	}

	public void onTouchMove(float x, float y) {
		prevX = lastX;
		prevY = lastY;

		lastX = x;
		lastY = y;

		// Movement counts only beyond 1 px on either axis from the down point; once true, it stays
		// true until the next onTouchDown.
		if (moved == false) {
			moved = (Math.abs(startX - x) > 1f) || (Math.abs(startY - y) > 1f);
		}
	}

	public boolean isMoved() {
		return moved;
	}

	public float toImageX(float x) {
		return (x - offsetX - translateX) / (fitScale * zoom);
	}

	public float toImageY(float y) {
		return (y - offsetY - translateY) / (fitScale * zoom);
	}

	/**
	 * Both helpers read pointers 0 and 1, so the event must carry at least two pointers.
	 */
	public float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	public PointF midpoint(MotionEvent event) {
		float x = (event.getX(1) + event.getX(0)) / 2;
		float y = (event.getY(1) + event.getY(0)) / 2;
		return new PointF(x, y);
	}

	public final float computeOffsetX(float x, float pivot) {
		return -pivot * (fitScale * zoom) + x - offsetX;
	}

	public final float computeOffsetY(float y, float pivot) {
		return -pivot * (fitScale * zoom) + y - offsetY;
	}

	public float getBaseScale() {
		return baseScale;
	}

}
