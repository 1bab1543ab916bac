/*
 * Draws a narrow column of three stacked bars, each filled with its own color and labeled with two
 * characters placed one above the other. The start offsets and row height come from styled
 * attributes, with dimension resources as defaults. onMeasure sizes the view to fit the three
 * rows.
 */
package com.belrebex.core.widget.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.ysx.R;

public class FullDayView extends View {
	private float viewWidth;

	private float startX;
	private float startY;

	private float rowHeight;

	private Paint labelPaint;
	private Paint fillPaint;

	private Context context;

	private float textSize;

	/**
	 * One color per bar; drawDayBars indexes this by string-array position, so that array must
	 * hold no more than three entries.
	 */
	private int[] dayColors = { getResources().getColor(R.color.c_b6bed1),
			getResources().getColor(R.color.c_70b5bed1), getResources().getColor(R.color.c_50b5bed1), };

	public FullDayView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		TypedArray a = this.context.obtainStyledAttributes(attrs, com.belrebex.uban.R.styleable.FullDayView);
		// Styled attributes are read by index: 0, 1 and 2 give startX, startY and rowHeight.
		startX = a.getDimension(0, 0);
		startY = a.getDimension(1, getResources().getDimension(
				R.dimen.calendar_time_margin));
		rowHeight = a.getDimension(2, getResources().getDimension(
				R.dimen.calendar_time_height));
		a.recycle();

		initPaints();
	}

	private void initPaints() {
		labelPaint = new Paint();
		labelPaint.setColor(Color.WHITE);
		labelPaint.setAntiAlias(true);

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);

		textSize = getResources().getDimensionPixelSize(R.dimen.calendar_time_text_size);
		labelPaint.setTextSize(textSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The width is cached on the first draw and not updated afterward.
		if (viewWidth == 0) {
			viewWidth = getWidth();
		}

		drawDayBars(canvas);
	}

	private void drawDayBars(Canvas canvas) {

		// The label sits 0.2 text sizes right of startX, the first character at 48% of the row
		// height and the second one text size lower.
		float textX = startX + textSize * (float) 0.2;
		float textY = startY + rowHeight * (float) 0.48;

		String[] dayHints = getContext().getResources().getStringArray(R.array.full_day);

		for (int i = 0; i < dayHints.length; i++) {
			fillPaint.setColor(dayColors[i]);

			float y = startY + i * rowHeight;
			canvas.drawRect(startX, y, startX + viewWidth, y + rowHeight, fillPaint);

			// Each entry needs at least two characters, or substring throws.
			canvas.drawText(dayHints[i].substring(0, 1), textX, textY + i * rowHeight, labelPaint);
			canvas.drawText(dayHints[i].substring(1, 2), textX, textY + textSize + i * rowHeight, labelPaint);

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Defaults to 17 dp wide and startY plus three rows tall; an exact spec replaces each
		// dimension and an at-most spec caps it.
		int width = AppUtils.dipToPxInt(context, 17);
		int height = (int) (startY + rowHeight * 3);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, widthSize);
		}

		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, heightSize);
		}

		setMeasuredDimension(width, height);
	}
}
