package toxi.geom;

/**
 * Only INTERSECTING and NON_INTERSECTING results carry a position.
 */
public enum Line2D$LineIntersection$Type
{
    COINCIDENT,
    COINCIDENT_NO_INTERSECT,
    PARALLEL,
    NON_INTERSECTING,
    INTERSECTING
}
