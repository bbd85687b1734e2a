// Stand-in for toxiclibs' Rect: an axis-aligned rectangle.
package toxi.geom;

public class Rect
{
    public float x;
    public float y;
    public float width;
    public float height;

    public Rect()
    {
    }

    public Rect(final float x, final float y, final float width, final float height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Bottom edge, y + height. */
    public final float a()
    {
        return y + height;
    }

    /** Right edge, x + width. */
    public final float b()
    {
        return x + width;
    }

    /** Whether p lies inside or on the edge. */
    public final boolean a(final ReadonlyVec2D p)
    {
        final float px = p.c();
        final float py = p.d();
        return px >= x && px <= b() && py >= y && py <= a();
    }

    @Override
    public String toString()
    {
        return "rect: {x:" + x + ", y:" + y + ", width:" + width + ", height:" + height + "}";
    }
}
