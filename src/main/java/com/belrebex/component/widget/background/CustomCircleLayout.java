/*
 * Paints a stroked circle centred behind the children of a RelativeLayout, with radius, stroke
 * width and alpha from XML attributes and colour from the brand colour resource.
 */
package com.belrebex.component.widget.background;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.belrebex.component.R;

/**
 * 自定义背景圆圈
 */
public class CustomCircleLayout extends RelativeLayout {

	private float circleWidth;
	private float circleRadius;
	private int circleColor;
	private int circleAlpha;
	private Paint paint;

	public CustomCircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A ViewGroup skips onDraw by default; without this the circle is never painted.
		setWillNotDraw(false);
		paint = new Paint();
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomCircleLayout);
		circleWidth = ta.getDimension(R.styleable.CustomCircleLayout_circleWidth, -1);
		circleRadius = ta.getDimension(R.styleable.CustomCircleLayout_circleRadius, 0);
		circleAlpha = ta.getInteger(R.styleable.CustomCircleLayout_circleAlpha, 0xff);
		circleColor = context.getResources().getColor(R.color.c_brand);
		ta.recycle();
	}

	public void setRadius(float radius) {
		this.circleRadius = radius;
	}

	public void setWidth(float width) {
		this.circleWidth = width;
	}

	public void setColor(int color) {
		this.circleColor = color;
	}

	/**
	 * An overload of View.setAlpha(float): it takes 0–255 for the stroke only and leaves the
	 * view's own alpha alone.
	 */
	public void setAlpha(int alpha) {
		this.circleAlpha = alpha;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setAntiAlias(true);
		paint.setColor(circleColor);
		paint.setAlpha(circleAlpha);
		paint.setStrokeWidth(circleWidth);
		paint.setStyle(Paint.Style.STROKE);

		// The radius shrinks by half the stroke so the outer edge lands on circleRadius: radius 50
		// and width 10 draw at 45, spanning 40 to 50.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius - circleWidth / 2, paint);
		invalidate();

	}

}
