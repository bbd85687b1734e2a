// Stand-in for toxiclibs' Vec2D: a 2D float vector (f = x, g = y), equal by value.
package toxi.geom;

public class d_2 implements b_2
{
    public float f;
    public float g;

    public d_2()
    {
    }

    public d_2(final float x, final float y)
    {
        this.f = x;
        this.g = y;
    }

    @Override
    public final d_2 a()
    {
        return new d_2(f, g);
    }

    /** Sets both components; returns this. */
    public final d_2 a(final float x, final float y)
    {
        this.f = x;
        this.g = y;
        return this;
    }

    /** Scales this to the given length; a zero vector stays zero. Returns this. */
    public final d_2 a(final float length)
    {
        final float mag = (float) Math.sqrt(b());
        if (mag > 0)
        {
            d(length / mag);
        }
        return this;
    }

    /** Distance to v. */
    public final float a(final b_2 v)
    {
        return (float) Math.sqrt(b(v));
    }

    @Override
    public final d_2 a(final d_2 v)
    {
        return new d_2(f - v.f, g - v.g);
    }

    /** Squared length. */
    public final float b()
    {
        return f * f + g * g;
    }

    /** Rotates this by theta radians; returns this. */
    public final d_2 b(final float theta)
    {
        final float cos = (float) Math.cos(theta);
        final float sin = (float) Math.sin(theta);
        final float x = f * cos - g * sin;
        g = f * sin + g * cos;
        f = x;
        return this;
    }

    /** Squared distance to v. */
    public final float b(final b_2 v)
    {
        final float dx = f - v.c();
        final float dy = g - v.d();
        return dx * dx + dy * dy;
    }

    /** This plus v, as a new vector. */
    public final d_2 b(final d_2 v)
    {
        return new d_2(f + v.f, g + v.g);
    }

    @Override
    public final float c()
    {
        return f;
    }

    /** This times s, as a new vector. */
    public final d_2 c(final float s)
    {
        return new d_2(f * s, g * s);
    }

    /** Same components as v; false for null. */
    public final boolean c(final b_2 v)
    {
        return v != null && f == v.c() && g == v.d();
    }

    /** Adds v to this; returns this. */
    public final d_2 c(final d_2 v)
    {
        f += v.f;
        g += v.g;
        return this;
    }

    @Override
    public final float d()
    {
        return g;
    }

    /** Multiplies this by s; returns this. */
    public final d_2 d(final float s)
    {
        f *= s;
        g *= s;
        return this;
    }

    /** Copies v into this; returns this. */
    public final d_2 d(final d_2 v)
    {
        f = v.f;
        g = v.g;
        return this;
    }

    @Override
    public boolean equals(final Object o)
    {
        return o instanceof b_2 && c((b_2) o);
    }

    @Override
    public int hashCode()
    {
        // Adding 0 turns -0 into 0, which equals treats as the same value.
        return 31 * Float.floatToIntBits(f + 0f) + Float.floatToIntBits(g + 0f);
    }

    @Override
    public String toString()
    {
        return "{x:" + f + ", y:" + g + "}";
    }
}
