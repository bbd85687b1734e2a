// Stand-in for the geometry library's PointList: a pooled effect entry that counts down its remaining lifetime in seconds.
package com.geometry.shapes;

public class PointList
{
    public float lifetime;
}
