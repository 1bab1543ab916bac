/*
 * Callback base with empty defaults, so subclasses override only tap or touch-end.
 */
package com.belrebex.base.core.widget.graffitiview;

import android.view.View;

/**
 * 监听关键事件点击和点击结束事件
 *
 */
public abstract class GraffitiTouchListener {
	public void onTap(View v) {
	};

	public void onTouchEnd(View v) {
	};
}
