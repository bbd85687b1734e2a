/*
 * Holds a 2D segment as two endpoint vectors and derives values from them, all with the segment's
 * ends in either order treated alike for equality. LineIntersection carries a classification, an
 * optional position and the two parameters ua and ub; Polygon2D builds these when it intersects
 * offset edges.
 */
package toxi.geom;

public final class Line2D
{
    public Vec2D a;
    public Vec2D b;

    public Line2D( final float x1, final float y1, final float x2, final float y2)
    {
        this.a=new Vec2D(x1,y1);
        this.b=new Vec2D(x2,y2);
    }


    /**
     * Stores the given vector objects themselves, not new ones, so later changes to start or end
     * move this line; Polygon2D.f builds its edges this way, so they share the polygon's vertices.
     */
    public Line2D( final Vec2D start,final Vec2D end)
    {
        this.a=start;
        this.b=end;
    }


public final float a(final ReadonlyVec2D p)
{
    Vec2D delta = b.a(a);
    Vec2D offset = p.a(a);
    // r chooses the reference point: below 0 it comes from a, above 1 from b, otherwise from a
    // combined with delta scaled by r, so values outside 0..1 are clamped to an endpoint.
    float r = (offset.y * delta.d() + offset.x * delta.c()) / delta.b();
    Vec2D closest;
    if (r < 0)
    {
        closest = a.a();
    }
    else if ( r > 1)
    {
        closest = b.a();
    }
    else
    {
        closest = a.b( delta.d(r) );
    }
    return closest.a(p);
}

public final Line2D a()
{
    return new Line2D(a.a(),b.a());
}

public final float b()
{
    return a.a((ReadonlyVec2D)b);
}

public final Vec2D c()
{
    Vec2D delta = b.a(a);
    // Swapping with one negation turns delta (x, y) into (-y, x), a quarter turn; for example (3,
    // 1) becomes (-1, 3).
    float tmp = delta.x;
    delta.x = -delta.y;
    delta.y = tmp;
    return delta;
}

    @Override
    public final boolean equals(final Object o)
    {
        if (o ==null) return false;
        if (this == o) return true;
        if (!(o instanceof Line2D))
        {
            return false;
        }

        final Line2D that = (Line2D) o;

        // Each endpoint of this line may match either endpoint of the other through c, so a line
        // equals its reverse.
        if (!(this.a.c((ReadonlyVec2D)that.a) ||   this.a.c((ReadonlyVec2D)that.b)))           { return false; }
        if (!(this.b.c((ReadonlyVec2D)that.b)  ||   this.b.c((ReadonlyVec2D)that.a)))  { return false; }

        return true;
    }
    @Override
    public final int hashCode()
    {
        int result;
        // Summing the endpoint hashes gives the same value when a and b are swapped, in line with
        // equals accepting either endpoint order.
        result = a.hashCode();
        result = result + b.hashCode();
        return result;
    }


@Override
public final String toString()
{
    return a.toString() + " -> " + b.toString();
}

public static final class LineIntersection
{
    private final Type type;
    private final ReadonlyVec2D pos;
    private final float[] coeff;

    public LineIntersection( final Type type)
    {
        // Leaves pos null and both coefficients 0; Polygon2D uses this for PARALLEL and COINCIDENT
        // results, so their getPos returns null.
        this(type, null, 0,0);
    }


    public LineIntersection( final Type type, final ReadonlyVec2D pos,final float ua, final float ub)
    {
        this.type = type;
        this.pos = pos;
        this.coeff =new float[]{ua, ub};
    }


public final Vec2D getPos()
{
    return pos!=null ? pos.a() : null;
}


    @Override
    public final String toString()
    {
        return "type: " + type + " pos: " + pos;
    }

public enum Type
{
    COINCIDENT,
    COINCIDENT_NO_INTERSECT,
    PARALLEL,
    NON_INTERSECTING,
    INTERSECTING
}
}

}
