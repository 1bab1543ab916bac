/*
 * AnnotationView calls the first three only for a gesture that began on a block, and onTouchUp
 * only when a pen line ends, never both in one gesture.
 */
package com.belrebex.base.core.widget.annotationview;

import android.view.MotionEvent;

/**
 * Touches on the page: onTouchDown, onTouchMove and onTouchEnd follow a writing block being held
 * and dragged, onTouchUp ends a pen line.
 */
public interface AnnotationTouchCallback {

    void onTouchDown(MotionEvent event);

    void onTouchMove(MotionEvent event);

    void onTouchEnd(MotionEvent event);

    void onTouchUp(MotionEvent event);
}
