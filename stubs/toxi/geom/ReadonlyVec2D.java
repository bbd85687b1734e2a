// Stand-in for toxiclibs' ReadonlyVec2D: the read-only face of the 2D vector Vec2D.
package toxi.geom;

public interface ReadonlyVec2D
{
    /** A copy. */
    Vec2D a();

    /** This minus v, as a new vector. */
    Vec2D a(Vec2D v);

    /** x */
    float c();

    /** y */
    float d();
}
