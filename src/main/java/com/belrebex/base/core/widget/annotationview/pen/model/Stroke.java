/*
 * Collects the width-tagged samples of one line in the order they are added, then turns them into
 * a drawable Path and a bounding rectangle. toPath and getBounds walk the list on every call, so
 * points added later show up in the next result; getPoints returns the live list itself, not a
 * snapshot.
 */
package com.belrebex.base.core.widget.annotationview.pen.model;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * One pen line on a page: its samples in page coordinates and its colour.
 */
public class Stroke {

    private final ArrayList<Point3> points = new ArrayList<>();
    private final int color;

    public Stroke(int color) {
        this.color = color;
    }

    public ArrayList<Point3> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public void addPoint(float x, float y, float width) {
        points.add(new Point3(x, y, width));
    }

    /** The line through the samples, smoothed with quadratic curves between their midpoints. */
    public Path toPath() {
        Path path = new Path();
        // No samples gives an empty path.
        if (points.isEmpty()) {
            return path;
        }
        Point3 first = points.get(0);
        path.moveTo(first.x, first.y);
        if (points.size() == 1) {
            // A tap still leaves a dot.
            path.lineTo(first.x + 0.1f, first.y);
            return path;
        }
        for (int i = 1; i < points.size(); i++) {
            Point3 prev = points.get(i - 1);
            Point3 p = points.get(i);
            // Each sample is the control point and the curve ends halfway to the next sample; for
            // example, (0,0) followed by (10,0) curves to (5,0).
            path.quadTo(prev.x, prev.y, (prev.x + p.x) / 2, (prev.y + p.y) / 2);
        }
        Point3 last = points.get(points.size() - 1);
        // The midpoint loop stops halfway before the last sample, so this straight segment reaches
        // the real end point.
        path.lineTo(last.x, last.y);
        return path;
    }

    /** Area the stroke covers, its half width included. */
    public RectF getBounds() {
        // Stays null when there are no points, so an empty stroke has null bounds.
        RectF bounds = null;
        for (Point3 p : points) {
            // z is the full width, so half of it extends on each side; z 4 at (10,10) gives the
            // box (8,8)-(12,12).
            float half = p.z / 2;
            RectF r = new RectF(p.x - half, p.y - half, p.x + half, p.y + half);
            if (bounds == null) {
                bounds = r;
            } else {
                bounds.union(r);
            }
        }
        return bounds;
    }
}
