/*
 * Erases whole strokes from an AnnotationView when the eraser path crosses them. handlePoint drops
 * small moves and posts checks to one background HandlerThread, whose queue runs the checks and
 * the end-of-stroke resets one at a time, in the order they were posted. Each check tests the
 * segment from lastPoint to the new point against the segments of the strokes. It removes the
 * first stroke it hits and then refreshes the view on the UI thread.
 */
package com.belrebex.base.core.widget.annotationview.eraser;

import android.graphics.PointF;
import android.os.Handler;
import android.os.HandlerThread;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.annotationview.AnnotationView;
import com.belrebex.base.core.widget.annotationview.pen.model.Point3;
import com.belrebex.component.util.ThreadUtils;

import java.util.ArrayList;

public class StrokeEraser
{
    private float threshold;
    private AnnotationView annotationView;
    /**
     * Start of the next eraser segment; it is null between strokes.
     */
    private PointF lastPoint;
    private Handler handler;
    private HandlerThread handlerThread;

    public StrokeEraser(AnnotationView annotationView)
    {
        threshold = AppUtils.dipToPxAppInt(5);
        ensureThread();
        this.annotationView = annotationView;
    }

    private void ensureThread()
    {
        if (handlerThread == null)
        {
            handlerThread = new HandlerThread("check_thread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    public void handlePoint(final PointF newPoint, final boolean isLastPointInStroke)
    {
        // These points return before the reset is posted, so their end-of-stroke flag has no
        // effect.
        if (newPoint.x < 0 || newPoint.y < 0)
            return;

        // The first point seeds lastPoint with itself, so its check uses a zero-length segment
        // that hits only a stroke passing through that point.
        if (lastPoint == null) {
            lastPoint = newPoint;
            postCheck(newPoint);
        } else {
            float dx = Math.abs(newPoint.x - lastPoint.x);
            float dy = Math.abs(newPoint.y - lastPoint.y);
            // With threshold 10 and lastPoint (100,100), the point (105,108) is skipped and
            // (112,100) is checked. A skipped point leaves lastPoint unchanged, so a later check
            // covers the span from the last checked point.
            if (dx > threshold || dy > threshold) {
                postCheck(newPoint);
            }
        }
        // This is queued after this point's check, so lastPoint is cleared only once that check
        // has run.
        handler.post(new Runnable()
        {

            @Override
            public void run()
            {
            	resetLast(isLastPointInStroke);
            }
        });
    }

    private void resetLast(boolean isLastPointInStroke)
    {
    	if(isLastPointInStroke == true){
    		lastPoint = null;
    	}
    }

    private void postCheck(final PointF newPoint)
    {
        handler.post(new Runnable()
        {

            @Override
            public void run()
            {
                checkIntersections(newPoint);
            }
        });
    }

    /**
     * At most one stroke is removed per call. After a hit the method returns before lastPoint is
     * advanced, so the next check starts from the same point.
     */
    private void checkIntersections(PointF pointf)
    {
        ArrayList<Point3> currentPoints;
        for (int i  = 0; i < annotationView.getStrokes().size(); i++)
        {
            currentPoints = annotationView
                    .getStrokes().get(i).getPoints();
            if (currentPoints.size() > 1)
            {
                for (int j = 0; j < currentPoints.size() - 1; j++)
                {
                    if (!segmentsIntersect(pointf, lastPoint,
                            currentPoints.get(j).toPointF(), currentPoints.get(j + 1).toPointF()))
                        continue;
                    annotationView.getStrokes().remove(i);
                    ThreadUtils.runOnUiThread(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            onStrokeErased();
                        }

                    });
                    return;
                }

            }
            else if (currentPoints.size() == 1)
            {
                // A one-point stroke is compared as a zero-length segment.
                if (segmentsIntersect(pointf, lastPoint, currentPoints
                        .get(0).toPointF(), currentPoints.get(0).toPointF()))
                {
                    annotationView.getStrokes().remove(i);
                    ThreadUtils.runOnUiThread(new Runnable()
                    {

                        @Override public void run()
                        {
                            onLastStrokeErased();
                        }

                    });
                    return;
                }
            }
        }
        lastPoint = pointf;
    }

    private void onStrokeErased()
    {
    	annotationView.refresh(false);
    }

    private void onLastStrokeErased()
    {
       annotationView.refresh(false);
    }
    
    private double cross(PointF pt1, PointF pt2)
    {
        return pt1.x * pt2.y - pt1.y * pt2.x;
    }

    private PointF subtract(PointF pt1, PointF pt2)
    {
        return new PointF(pt1.x - pt2.x, pt1.y - pt2.y);
    }

    /**
     * First rejects pairs whose bounding boxes do not overlap, then runs a cross-product straddle
     * test in both directions, where <= 0 counts touching and collinear cases as hits. Example:
     * (0,0)-(2,2) against (0,2)-(2,0) gives products -16 and -16, so it returns true.
     */
    private boolean segmentsIntersect(PointF pt1, PointF pt2, PointF pt3, PointF pt4)
    {
        if (Math.min(pt1.y, pt2.y) > Math.max(pt3.y, pt4.y)
                || Math.max(pt1.y, pt2.y) < Math.min(pt3.y, pt4.y)
                || Math.min(pt1.x, pt2.x) > Math.max(pt3.x, pt4.x)
                || Math.max(pt1.x, pt2.x) < Math.min(pt3.x, pt4.x))
            return false;

        return cross(subtract(pt1, pt4), subtract(pt3, pt4)) * cross(subtract(pt2, pt4), subtract(pt3, pt4)) <= 0
                && cross(subtract(pt4, pt1), subtract(pt2, pt1)) * cross(subtract(pt3, pt1), subtract(pt2, pt1)) <= 0;
    }

}
