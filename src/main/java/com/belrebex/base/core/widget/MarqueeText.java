/*
 * A text view that always reports itself focused, so TextView behaviour that depends on focus,
 * such as marquee scrolling, runs without real focus. It ignores real focus changes and draws no
 * foreground.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView {

	public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}

	/**
	 * Not calling super keeps TextView from reacting to real focus gain or loss.
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		// do nothing
	}

	/**
	 * Skipping super means no foreground drawable and no scroll bars are drawn.
	 */
	@Override
	public void onDrawForeground(Canvas canvas) {
		// do nothing
	}

}
