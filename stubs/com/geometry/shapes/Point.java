// Stand-in for the geometry library's Point: a pooled 2D point in double precision.
package com.geometry.shapes;

public class Point
{
    public double x;
    public double y;

    public Point set(double x, double y)
    {
        this.x = x;
        this.y = y;
        return this;
    }
}
