/*
 * Holds the drag state that page tools share, and decides when a finger's movement stops counting
 * as a tap and becomes a drag.
 */
package com.belrebex.base.core.widget.annotationview;

import android.graphics.PointF;

/**
 * Base of the tools that move things on the page: where the finger went down, when, and where it
 * was last. A drag starts once the finger has left the touch slop around the down point.
 */
public class EditTool {

    /** Pixels a finger may move and still count as a tap; AnnotationView sets it from the system. */
    public static float touchSlop = 16;

    protected PointF lastPoint;
    protected PointF downPoint;
    protected long downTime;

    /**
     * True only once a down point is recorded and the finger has moved more than touchSlop on
     * either axis; with slop 16 and down at (0,0), a move to (10,17) starts a drag, while (10,15)
     * does not.
     */
    protected boolean canStartDrag(PointF point) {
        return downPoint != null && (Math.abs(point.x - downPoint.x) > touchSlop
                || Math.abs(point.y - downPoint.y) > touchSlop);
    }
}
