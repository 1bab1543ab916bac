/*
 * Turns a stream of sampled Point3 values into quadratic Bezier pieces that run from midpoint to
 * midpoint, with each sample acting as the control point, which rounds the corners between
 * samples. interpolateSegment starts the window from two points, advance slides it by one new
 * point, and evaluate samples the current piece. x and y follow the curve while z is interpolated
 * linearly.
 */
package com.belrebex.base.core.widget.annotationview.smoothing;

import com.belrebex.base.core.widget.annotationview.pen.model.Point3;

public class CurveSmoother
{
    private Point3 inputPoints;
    private Point3 controlPoints;
    private Point3 midPoints;
    private Point3 outputPoints;

    public CurveSmoother()
    {
        controlPoints = new Point3();
        midPoints = new Point3();
        outputPoints = new Point3();
        inputPoints = new Point3();
    }

    public void smoothSegment(Point3 point, Point3 point1)
    {
        interpolateSegment(point.x, point.y, point.z, point1.x, point1.y, point1.z);
    }

    public void interpolateSegment(float x1, float y1, float z1, float x2, float y2, float z2)
    {
        inputPoints.set(x1, y1, z1);
        float midX = midpoint(x1, x2);
        float midY = midpoint(y1, y2);
        float midZ = midpoint(z1, z2);
        midPoints.set(midX, midY, midZ);
        // The first control point sits a quarter of the way along, so the first piece is a
        // straight run from the first point to the midpoint. Example: (0,0,1) and (4,0,3) give mid
        // (2,0,2) and control (1,0,1.5).
        controlPoints.set(midpoint(x1, midX), midpoint(y1, midY), midpoint(z1, midZ));
        outputPoints.set(x2, y2, z2);
    }

    public void advance(Point3 point)
    {
        shiftPoints(point.x, point.y, point.z);
    }

    public void shiftPoints(float x, float y, float z)
    {
        // The old end midpoint becomes the new start and the old sample becomes the control, so
        // consecutive pieces stay joined.
        inputPoints.copyFrom(midPoints);
        controlPoints.copyFrom(outputPoints);
        midPoints.set(midpoint(outputPoints.x, x), midpoint(outputPoints.y, y), midpoint(
                outputPoints.z, z));
        outputPoints.set(x, y, z);
    }

    public Point3 evaluate(double t)
    {
        // t of 0 gives inputPoints and t of 1 gives midPoints. In the example above, t = 0.5
        // yields x 1 and z 1.5.
        float x = (float) interpolateX(t);
        float y = (float) interpolateY(t);
        float z = (float) interpolateZ(t);
        Point3 point3 = new Point3();
        point3.set(x, y, z);
        return point3;
    }

    private double interpolateX(double t)
    {
        return quadratic(inputPoints.x, controlPoints.x, midPoints.x, t);
    }

    private double interpolateY(double t)
    {
        return quadratic(inputPoints.y, controlPoints.y, midPoints.y, t);
    }

    private double interpolateZ(double t)
    {
        return lerp(inputPoints.z, midPoints.z, t);
    }

    private float midpoint(float first, float second)
    {
        float sum = first + second;
        return (float) ((double) sum / 2D);
    }

    private double lerp(double start, double end, double t)
    {
        return (end - start) * t + start;
    }

    // quadratic Bezier curve through start, control and end
    private double quadratic(double start, double control, double end, double t)
    {
        return (end - control * 2D + start) * t * t + (control - start) * 2D * t + start;
    }
}
