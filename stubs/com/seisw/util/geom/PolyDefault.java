// Stand-in for the polygon clipper's polygon (GPCJ's PolyDefault): its own ring of points, or rings added to it or made by a clip.
package com.seisw.util.geom;

import java.util.ArrayList;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.FloatArray;

public class PolyDefault implements Poly
{
    final FloatArray points = new FloatArray();
    final ArrayList<PolyDefault> rings = new ArrayList<PolyDefault>();

    public PolyDefault()
    {
    }

    /** Appends the point (x, y) to this polygon's own ring. */
    public void a(float x, float y, Object stage)
    {
        points.add(x);
        points.add(y);
    }

    /** Adds the given polygon as one more ring. */
    public void a(PolyDefault ring)
    {
        rings.add(ring);
    }

    /** Drops all points and rings. */
    public void h()
    {
        points.clear();
        rings.clear();
    }

    private boolean isRing()
    {
        return rings.isEmpty();
    }

    @Override
    public int d()
    {
        return isRing() ? points.size / 2 : rings.get(0).d();
    }

    @Override
    public double b(int i)
    {
        return isRing() ? points.get(2 * i) : rings.get(0).b(i);
    }

    @Override
    public double c(int i)
    {
        return isRing() ? points.get(2 * i + 1) : rings.get(0).c(i);
    }

    @Override
    public int c()
    {
        if (isRing())
            return points.size > 0 ? 1 : 0;
        return rings.size();
    }

    @Override
    public Poly a(int i)
    {
        return isRing() ? this : rings.get(i);
    }

    @Override
    public double g()
    {
        if (!isRing())
        {
            double sum = 0;
            for (PolyDefault ring : rings)
                sum += ring.g();
            return sum;
        }
        double twiceArea = 0;
        int n = points.size / 2;
        for (int i = 0, j = n - 1; i < n; j = i++)
            twiceArea += (double) points.get(2 * j) * points.get(2 * i + 1) - (double) points.get(2 * i) * points.get(2 * j + 1);
        return Math.abs(twiceArea) / 2;
    }

    /** The smallest axis-aligned rectangle holding every point of every ring. */
    public Rectangle getBounds()
    {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int r = 0; r < c(); r++)
        {
            Poly ring = a(r);
            for (int i = 0; i < ring.d(); i++)
            {
                minX = Math.min(minX, (float) ring.b(i));
                maxX = Math.max(maxX, (float) ring.b(i));
                minY = Math.min(minY, (float) ring.c(i));
                maxY = Math.max(maxY, (float) ring.c(i));
            }
        }
        if (minX > maxX)
            return new Rectangle();
        return new Rectangle(minX, minY, maxX - minX, maxY - minY);
    }
}
