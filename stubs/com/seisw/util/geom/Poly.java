// Stand-in for the polygon clipper's polygon face (GPCJ's Poly): a ring of points, or a set of rings that a clip returns.
package com.seisw.util.geom;

public interface Poly
{
    /** Number of points of the (first) ring. */
    int d();

    /** x of point i of the (first) ring. */
    double b(int i);

    /** y of point i of the (first) ring. */
    double c(int i);

    /** Number of rings. */
    int c();

    /** Ring i. */
    Poly a(int i);

    /** Enclosed area. */
    double g();
}
