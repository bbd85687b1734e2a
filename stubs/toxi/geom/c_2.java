// Stand-in for toxiclibs' Rect: an axis-aligned rectangle (a = x, b = y, c = width, d = height).
package toxi.geom;

public class c_2
{
    public float a;
    public float b;
    public float c;
    public float d;

    public c_2()
    {
    }

    public c_2(final float x, final float y, final float width, final float height)
    {
        this.a = x;
        this.b = y;
        this.c = width;
        this.d = height;
    }

    /** Bottom edge, y + height. */
    public final float a()
    {
        return b + d;
    }

    /** Right edge, x + width. */
    public final float b()
    {
        return a + c;
    }

    /** Whether p lies inside or on the edge. */
    public final boolean a(final b_2 p)
    {
        final float x = p.c();
        final float y = p.d();
        return x >= a && x <= b() && y >= b && y <= a();
    }

    @Override
    public String toString()
    {
        return "rect: {x:" + a + ", y:" + b + ", width:" + c + ", height:" + d + "}";
    }
}
