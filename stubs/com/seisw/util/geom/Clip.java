// Stand-in for the polygon clipper's operations (GPCJ's Clip): union and difference of polygons, handed on to JTS. Every
// piece of a result is one hole-free ring, counter-clockwise; a piece with holes is split through them first.
package com.seisw.util.geom;

import java.util.ArrayList;

import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.util.GeometryFixer;

public final class Clip
{
    private static final GeometryFactory factory = new GeometryFactory();

    /** The union of both polygons. */
    public static Poly union(PolyDefault first, PolyDefault second, Object stage)
    {
        return toPolygon(toGeometry(first).union(toGeometry(second)));
    }

    /** What is left of subject once clip is taken away. */
    public static Poly difference(PolyDefault subject, PolyDefault clip, Object stage)
    {
        return toPolygon(toGeometry(subject).difference(toGeometry(clip)));
    }

    /** Each ring of the polygon as an area; overlapping rings are joined. */
    private static Geometry toGeometry(PolyDefault polygon)
    {
        ArrayList<Geometry> areas = new ArrayList<Geometry>();
        for (int r = 0; r < polygon.c(); r++)
        {
            Poly ring = polygon.a(r);
            int n = ring.d();
            if (n < 3)
                continue;
            Coordinate[] coordinates = new Coordinate[n + 1];
            for (int i = 0; i < n; i++)
                coordinates[i] = new Coordinate(ring.b(i), ring.c(i));
            coordinates[n] = coordinates[0];
            Polygon area = factory.createPolygon(coordinates);
            areas.add(area.isValid() ? area : GeometryFixer.fix(area));
        }
        if (areas.isEmpty())
            return factory.createPolygon();
        Geometry all = areas.get(0);
        for (int i = 1; i < areas.size(); i++)
            all = all.union(areas.get(i));
        return all;
    }

    private static PolyDefault toPolygon(Geometry geometry)
    {
        PolyDefault result = new PolyDefault();
        addPieces(geometry, result);
        return result;
    }

    private static void addPieces(Geometry geometry, PolyDefault result)
    {
        for (int g = 0; g < geometry.getNumGeometries(); g++)
        {
            Geometry part = geometry.getGeometryN(g);
            if (!(part instanceof Polygon) || part.isEmpty())
                continue;
            Polygon polygon = (Polygon) part;
            if (polygon.getNumInteriorRing() > 0)
            {
                // A vertical line through the middle of a hole opens it on both sides.
                Envelope hole = polygon.getInteriorRingN(0).getEnvelopeInternal();
                Envelope all = polygon.getEnvelopeInternal();
                double middle = (hole.getMinX() + hole.getMaxX()) / 2;
                addPieces(polygon.intersection(factory.toGeometry(new Envelope(all.getMinX(), middle, all.getMinY(), all.getMaxY()))), result);
                addPieces(polygon.intersection(factory.toGeometry(new Envelope(middle, all.getMaxX(), all.getMinY(), all.getMaxY()))), result);
                continue;
            }
            Coordinate[] coordinates = polygon.getExteriorRing().getCoordinates();
            boolean counterClockwise = Orientation.isCCW(coordinates);
            PolyDefault ring = new PolyDefault();
            int n = coordinates.length - 1;
            for (int i = 0; i < n; i++)
            {
                Coordinate c = coordinates[counterClockwise ? i : n - 1 - i];
                ring.a((float) c.x, (float) c.y, null);
            }
            result.a(ring);
        }
    }
}
