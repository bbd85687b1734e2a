package toxi.geom;

public final class Line2D$LineIntersection
{
    private final Line2D$LineIntersection$Type a;
    private final ReadonlyVec2D b;
    private final float[] c;

    /**
     * No position, and ua and ub are 0.
     */
    public Line2D$LineIntersection( final Line2D$LineIntersection$Type type)
    {
        this(type, null, 0,0);
    }


    public Line2D$LineIntersection( final Line2D$LineIntersection$Type type, final ReadonlyVec2D pos,final float ua, final float ub)
    {
        this.a = type;
        this.b = pos;
        this.c =new float[]{ua, ub};
    }


/**
 * Returns null when the result has no position, as with parallel or coincident lines.
 */
public final Vec2D a()
{
    return b!=null ? b.a() : null;
}


    @Override
    public final String toString()
    {
        return "type: " + a + " pos: " + b;
    }

}
