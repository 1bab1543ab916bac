/*
 * Wraps one shared stroke Paint and stores the chosen colour separately, so a caller that
 * recolours the paint for a moment, as undo does, can restore it with resetColor. The paint starts
 * 10 px wide with round joins and caps, and its width is rescaled to the picture's scale.
 */
package com.belrebex.base.core.widget.graffitiview;

import android.graphics.Color;
import android.graphics.Paint;

public class GraffitiPen {

	public final static int DEFAULT_COLOR = Color.parseColor("#fb4455"); // default color

	private Paint paint;

	private int color;

	public GraffitiPen(int color) {
		this.color = color;

		paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(10);
		paint.setColor(this.color);
		paint.setAntiAlias(true);
		paint.setStrokeJoin(Paint.Join.ROUND);// 圆角
		paint.setStrokeCap(Paint.Cap.ROUND);// 圆头
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
		paint.setColor(this.color);
	}

	/**
	 * Returns the live Paint, so changes made to it affect all later drawing.
	 */
	public Paint getPaint() {
		return this.paint;
	}

	// reset outside color;
	public void resetColor() {
		paint.setColor(color);
	}

	// setting stroke width by bitmap scale when painting bitmap
	public void scaleStrokeWidth(float scale) {
		// Divides the current width, not the initial 10, so calls compound: scale 0.5 turns 10
		// into 20, and a second such call gives 40.
		float width = paint.getStrokeWidth();
		paint.setStrokeWidth(width / scale);
	}
}
