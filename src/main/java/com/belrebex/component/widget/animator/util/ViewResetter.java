/*
 * Returns a view to its untransformed state (full opacity, unit scale, no translation or rotation,
 * pivot at its measured centre) and clears the interpolator and start delay on its property
 * animator.
 */
package com.belrebex.component.widget.animator.util;

import android.support.v4.view.ViewCompat;
import android.view.View;

public final class ViewResetter {

	public static void reset(final View view) {
		ViewCompat.setAlpha(view, 1);
		ViewCompat.setScaleY(view, 1);
		ViewCompat.setScaleX(view, 1);
		ViewCompat.setTranslationY(view, 0);
		ViewCompat.setTranslationX(view, 0);
		ViewCompat.setRotation(view, 0);
		ViewCompat.setRotationY(view, 0);
		ViewCompat.setRotationX(view, 0);
		ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
		ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
		ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
	}
}
