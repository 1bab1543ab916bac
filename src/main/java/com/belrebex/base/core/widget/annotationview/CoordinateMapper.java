/*
 * Gives page-space PointF values for a touch position and for the view's middle.
 */
package com.belrebex.base.core.widget.annotationview;

import android.graphics.PointF;

/**
 * Turns view (touch) coordinates into page coordinates.
 */
public interface CoordinateMapper {

    PointF mapPoint(float x, float y);

    /** The page point at the middle of the view. */
    PointF getCenter();
}
