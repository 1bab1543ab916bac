/*
 * Stateless static helpers: finger distance and angle for two-finger gestures, word counts, and
 * hit tests against transformed blocks.
 */
package com.belrebex.base.core.widget.annotationview;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.belrebex.base.core.widget.annotationview.writing.WritingBlock;

import java.util.List;

/**
 * Geometry of two-finger gestures and of writing blocks.
 */
public class AnnotationUtil {

    /** Distance between the first two fingers. */
    public static float getFingerSpacing(MotionEvent event) {
        // Needs an event with at least two pointers.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        // Example: fingers at (0, 0) and (3, 4) give 5.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Angle in degrees of the line from the first finger to the second. */
    public static float getFingerAngle(MotionEvent event) {
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        // atan2 gives -180 to 180 degrees; because screen y grows downward, a second finger
        // straight below the first gives 90.
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    /** Number of words over all lines. */
    public static int getTotalCount(List<List<Bitmap>> lines) {
        int count = 0;
        if (lines != null) {
            for (List<Bitmap> line : lines) {
                // Null lines count as zero words.
                count += line != null ? line.size() : 0;
            }
        }
        return count;
    }

    /** Whether the point lies on the block as drawn, that is scaled and rotated about its center. */
    public static boolean isInside(PointF point, WritingBlock block) {
        RectF bounds = block.getBounds();
        if (bounds == null) {
            return false;
        }
        // Undo the block's rotation and scale on the point, then test the plain bounds.
        Matrix inverse = new Matrix();
        // Example: bounds (0, 0) to (100, 100), scale 2, rotation 0. The block is drawn from -50
        // to 150, and a touch at (140, 50) scales about the center (50, 50) back to (95, 50),
        // which is inside.
        inverse.setRotate(-block.getRotation(), bounds.centerX(), bounds.centerY());
        inverse.postScale(1 / block.getScale(), 1 / block.getScale(), bounds.centerX(), bounds.centerY());
        float[] p = {point.x, point.y};
        inverse.mapPoints(p);
        return bounds.contains(p[0], p[1]);
    }
}
