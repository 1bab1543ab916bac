/*
 * A mutable three-float sample that set and copyFrom overwrite in place, so one instance can be
 * reused for each new position.
 */
package com.belrebex.base.core.widget.annotationview.pen.model;

import android.graphics.PointF;

/**
 * A pen sample: position x, y on the page and z, the pen width at that point.
 */
public class Point3 {
    public float x;
    public float y;
    public float z;

    public Point3() {
    }

    public Point3(float x, float y, float z) {
        set(x, y, z);
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void copyFrom(Point3 other) {
        set(other.x, other.y, other.z);
    }

    /**
     * Only x and y carry over; the width in z is dropped.
     */
    public PointF toPointF() {
        return new PointF(x, y);
    }
}
