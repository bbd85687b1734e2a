// Stand-in for toxiclibs' Vec2D: a 2D float vector, equal by value.
package toxi.geom;

public class Vec2D implements ReadonlyVec2D
{
    public float x;
    public float y;

    public Vec2D()
    {
    }

    public Vec2D(final float x, final float y)
    {
        this.x = x;
        this.y = y;
    }

    @Override
    public final Vec2D a()
    {
        return new Vec2D(x, y);
    }

    /** Sets both components; returns this. */
    public final Vec2D a(final float x, final float y)
    {
        this.x = x;
        this.y = y;
        return this;
    }

    /** Scales this to the given length; a zero vector stays zero. Returns this. */
    public final Vec2D a(final float length)
    {
        final float mag = (float) Math.sqrt(b());
        if (mag > 0)
        {
            d(length / mag);
        }
        return this;
    }

    /** Distance to v. */
    public final float a(final ReadonlyVec2D v)
    {
        return (float) Math.sqrt(b(v));
    }

    @Override
    public final Vec2D a(final Vec2D v)
    {
        return new Vec2D(x - v.x, y - v.y);
    }

    /** Squared length. */
    public final float b()
    {
        return x * x + y * y;
    }

    /** Rotates this by theta radians; returns this. */
    public final Vec2D b(final float theta)
    {
        final float cos = (float) Math.cos(theta);
        final float sin = (float) Math.sin(theta);
        final float rotatedX = x * cos - y * sin;
        y = x * sin + y * cos;
        x = rotatedX;
        return this;
    }

    /** Squared distance to v. */
    public final float b(final ReadonlyVec2D v)
    {
        final float dx = x - v.c();
        final float dy = y - v.d();
        return dx * dx + dy * dy;
    }

    /** This plus v, as a new vector. */
    public final Vec2D b(final Vec2D v)
    {
        return new Vec2D(x + v.x, y + v.y);
    }

    @Override
    public final float c()
    {
        return x;
    }

    /** This times s, as a new vector. */
    public final Vec2D c(final float s)
    {
        return new Vec2D(x * s, y * s);
    }

    /** Same components as v; false for null. */
    public final boolean c(final ReadonlyVec2D v)
    {
        return v != null && x == v.c() && y == v.d();
    }

    /** Adds v to this; returns this. */
    public final Vec2D c(final Vec2D v)
    {
        x += v.x;
        y += v.y;
        return this;
    }

    @Override
    public final float d()
    {
        return y;
    }

    /** Multiplies this by s; returns this. */
    public final Vec2D d(final float s)
    {
        x *= s;
        y *= s;
        return this;
    }

    /** Copies v into this; returns this. */
    public final Vec2D d(final Vec2D v)
    {
        x = v.x;
        y = v.y;
        return this;
    }

    @Override
    public boolean equals(final Object o)
    {
        return o instanceof ReadonlyVec2D && c((ReadonlyVec2D) o);
    }

    @Override
    public int hashCode()
    {
        // Adding 0 turns -0 into 0, which equals treats as the same value.
        return 31 * Float.floatToIntBits(x + 0f) + Float.floatToIntBits(y + 0f);
    }

    @Override
    public String toString()
    {
        return "{x:" + x + ", y:" + y + "}";
    }
}
