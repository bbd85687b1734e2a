// Stand-in for toxiclibs' ReadonlyVec2D: the read-only face of the 2D vector d_2.
package toxi.geom;

public interface b_2
{
    /** A copy. */
    d_2 a();

    /** This minus v, as a new vector. */
    d_2 a(d_2 v);

    /** x */
    float c();

    /** y */
    float d();
}
