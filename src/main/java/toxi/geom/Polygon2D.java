/*
 * Stores a polygon as an ordered, mutable list of Vec2D vertices, closed from the last vertex back
 * to the first, and offers in-place edits (offset, translation, reversal, simplification,
 * subdivision) beside derived measures such as signed area, bounds, edge lines and a
 * turn-direction test. The edits change the shared vertex objects or the list itself and return
 * this for chaining. The offset walks the vertices once, feeding each corner with its neighbours'
 * original coordinates to the private corner helper, which intersects the two edges shifted by d
 * using Line2D.LineIntersection.
 */
package toxi.geom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Polygon2D implements Iterable<Vec2D>
{
    /**
     * Vertices in order; every edge-based method treats the step from index n-1 to 0 as the
     * closing edge. b(tol) replaces this list with a new one.
     */
    public List<Vec2D> b;

    public Polygon2D()
    {
        b=new ArrayList<>();
    }


    // Moves the corner (pbx, pby) outwards by d along the normals of its two adjacent edges.
    private static void a(final float pax, final float pay, final float pbx, final float pby, final float pcx, final float pcy,final float d,Vec2D target)
{
float udx0 = pbx - pax;
float udy0 = pby - pay;
final float len0 = (float) Math.sqrt(udx0 * udx0 + udy0 * udy0);

float udx1 = pcx - pbx;
float udy1 = pcy - pby;
final float len1 = (float) Math.sqrt(udx1 * udx1 + udy1 * udy1);

// A zero-length adjacent edge has no direction, so target is left unchanged; 1.1920929e-07 is the
// length cut-off.
if (len0 < 1.1920929e-07f || len1 < 1.1920929e-07f){
    return;
}

// Scaling each edge's perpendicular (dy, -dx) by d/len makes every shift exactly d long, whatever
// the edge length.
final float scale0 = d / len0;
final float scale1 = d / len1;

// Perpendicular vector to offset
float offx0 = udy0 * scale0;
float offy0 = -udx0 * scale0;

// Example: pa (0,0), pb (10,0), pc (10,10), d 1: the first edge shifts to y = -1 and the second to
// x = 11, so for this vertex order in y-up axes the shift points away from the interior.
final float pp0x = pax + offx0;
final float pp1x = offx0 + pbx;
final float pp0y = pay + offy0;
final float pp1y = offy0 + pby;

float offx1 = udy1 * scale1;
float offy1 = -udx1 * scale1;

final float pc0x = pcx + offx1;
final float pc1x = offx1 + pbx;
final float pc0y = pcy + offy1;
final float pc1y = offy1 + pby;

// Matching shifted copies of pb mean both edges moved pb to the same place, as for collinear
// edges, so that point is used without intersecting.
if (pp1x == pc1x && pp1y == pc1y){
    target.a(pp1x,pp1y);
}
else{
    // Intersect the two offset edges
    Line2D l1 = new Line2D(new Vec2D(pp0x,pp0y), new Vec2D(pp1x,pp1y));
    Line2D l2 = new Line2D(new Vec2D(pc1x,pc1y), new Vec2D(pc0x,pc0y));

    // Parametric intersection of the two infinite lines: denom is 0 for parallel lines, and na and
    // nb both 0 as well means they lie on one line; ua and ub are positions along l1 and l2.
    final float denom = (l2.b.y - l2.a.y) * (l1.b.x - l1.a.x) - (l2.b.x - l2.a.x) * (l1.b.y - l1.a.y);
    final float na = (l2.b.x - l2.a.x) * (l1.a.y - l2.a.y) - (l2.b.y - l2.a.y) * (l1.a.x - l2.a.x);
    final float nb = (l1.b.x - l1.a.x) * (l1.a.y - l2.a.y) - (l1.b.y - l1.a.y) * (l1.a.x - l2.a.x);

    Line2D.LineIntersection intersection;
    if (denom != 0.0){
        final float ua = na / denom;
        final float ub = nb / denom;
        final Vec2D start = l1.a;
        final Vec2D end = l1.b;
        final float ix = start.x + (end.x - start.x) * ua;
        final float iy = (end.y - start.y) * ua + start.y;
        final Vec2D point = new Vec2D(ix, iy);
        // The point comes from ua even when it lies outside either segment, so NON_INTERSECTING
        // still carries a position; in the example ua is 1.1 and ub -0.1, giving (11,-1), the
        // corner of the two shifted edges.
        if (ua >= 0.0f && ua <= 1.0 && ub >= 0.0 && ub <= 1.0){
            intersection = new Line2D.LineIntersection(Line2D.LineIntersection.Type.INTERSECTING, point, ua, ub);
        }else{
            intersection = new Line2D.LineIntersection(Line2D.LineIntersection.Type.NON_INTERSECTING, point, ua, ub);
        }
    }else if (na == 0.0 && nb == 0.0){
        // Both collinear types are built without a position.
        if (l1.a(l2.a) == 0.0){
            intersection = new Line2D.LineIntersection(Line2D.LineIntersection.Type.COINCIDENT);
        }else{
            intersection = new Line2D.LineIntersection(Line2D.LineIntersection.Type.COINCIDENT_NO_INTERSECT);
        }
    }else{
        intersection = new Line2D.LineIntersection(Line2D.LineIntersection.Type.PARALLEL);
    }

    // Only PARALLEL and the two COINCIDENT types lack a position, and for those target keeps its
    // current value.
    final Vec2D position = intersection.getPos();
    if (position != null) {
        target.d(position);
    }
 }
}


public final Polygon2D a( final float d)
{
// sIndex is the last index; fewer than three vertices leave the polygon untouched.
int sIndex = b.size()-1;

if(sIndex>1){
    // Vertex 0's original coordinates are saved because b.get(0) is changed in the first iteration
    // but is still needed as the successor of the last corner.
    final float startVx = b.get(0).x;
    final float  startVy = b.get(0).y;
    float vx= startVx;
    float vy= startVy;

    // Vertex 0's predecessor is the last vertex, read here before any vertex moves.
    float indexVx = b.get(sIndex).x;
    float indexVy = b.get(sIndex).y;

    float nextVx, nextVy;
    for (int k=0; k < sIndex; k++) {
      nextVx = b.get(k+1).x;
      nextVy = b.get(k+1).y;
      a(indexVx, indexVy, vx, vy, nextVx, nextVy,d,b.get(k));
      // These locals carry the original coordinates of the previous and current vertex, because
      // the list entries behind them have already moved; reading them back from the list would
      // offset each corner from shifted neighbours.
      indexVx = vx;
      indexVy = vy;
      vx= nextVx;
      vy= nextVy;
     }

        // Closes the loop: the last corner's predecessor is the original of vertex sIndex-1 and
        // its successor the saved original of vertex 0.
        a(indexVx, indexVy, vx, vy, startVx, startVy,d,b.get(sIndex));
     }
    return this;
   }


public final Polygon2D a(final  float x, final  float y)
{
    return a(new Vec2D(x,y));
}

public final Polygon2D a( final Vec2D v)
{
    // A vertex already present according to Vec2D.equals is dropped without notice, and this is
    // still returned.
    if (!b.contains(v))
    {
        b.add(v);
    }
    return this;
}

public final Vec2D a( int i)
{
    // Negative indices count from the end, so -1 gives the last vertex; values below -size still
    // fail in List.get.
    if (i < 0)
    {
        i += b.size();
    }
    return b.get(i);
}


public final Polygon2D b()
{
    // Reversing the order flips the sign of c() and so the result of h().
    Collections.reverse(b);
    return this;
}

public final Polygon2D b(final float tol)
{
    // Keeps each vertex that is far enough, by b against tol squared (tol 2 gives 4), from the
    // last kept one; the first vertex is always kept and an empty list throws at get(0).
    float mDist =tol * tol;
    List<Vec2D> newOutline = new ArrayList<>();

    Vec2D n2;
    n2= b.get(0);
    newOutline.add(n2);
    int n=b.size()-1;


    for (int i=1; i<n; i++)
    {
        final Vec2D p = b.get(i);
        if (n2.b((ReadonlyVec2D)p) >= mDist)
        {
            n2 = p;
            newOutline.add(n2);
        }
    }
    // The last vertex is tested against the first rather than the last kept one, since it closes
    // the loop back to index 0.
    n2= b.get(0);
    if (n2.b((ReadonlyVec2D)b.get(n)) >= mDist)
    {
        newOutline.add(b.get(n));
    }

    // A new list replaces b, so a list obtained earlier from this field no longer tracks the
    // polygon.
    this.b=newOutline;

    return this;
}


public final Polygon2D b(float x ,float y)
{
    for (Vec2D v : b)
    {
        // Moves the vertex objects in place, so Line2D edges from f() move with them.
        v.x += x;
        v.y += y;
    }
    return this;
}


public final Polygon2D b(int num)
{
    // i tracks the size as it grows, so exactly num - size vertices are inserted, none when num is
    // at most the current size.
    for (int i = b.size(); i < num; i++)
    {
        float longestEdgeLen = 0;
        int longestEdgeIndex = 0;
        int n = b.size();
        for (int j = 0; j < n; j++)
        {
            // Edge j runs to (j+1) % n, so the closing edge is a candidate; ties keep the lowest
            // index because the test is strict.
            float len = b.get(j).b((ReadonlyVec2D) b.get( (j + 1) % n ) );
            if (len > longestEdgeLen)
            {
                longestEdgeLen = len;
                longestEdgeIndex = j;
            }
        }
        final Vec2D midPoint = b.get(longestEdgeIndex).b(b.get(((longestEdgeIndex + 1) % n))).d(0.5f);
        // Inserting at index+1 places the new vertex between the edge's ends, and for the closing
        // edge that is the end of the list. With four equal edges and num 5, edge 0 is chosen and
        // the vertex goes in at index 1.
        b.add(longestEdgeIndex + 1, midPoint);
    }
    return this;
}


public final float c()
{
    final int n = b.size();
    float area = 0;
    for (int i = 0; i < n; i++)
    {
        final Vec2D v0 = b.get(i);
        final Vec2D v1 = b.get(((i + 1) % n));
        // Shoelace sum over every edge including the closing one; counterclockwise order in y-up
        // axes is positive. Unit square (0,0),(1,0),(1,1),(0,1) gives terms 0, 1, 1, 0, so area 1;
        // fewer than three vertices give 0.
        area = area + v0.x * v1.y - v0.y * v1.x;
    }
    area *= 0.5f;
    return area;
}

    public final Polygon2D c(float x)
    {
        for (Vec2D v : b)
        {
            v.b(x);
    }
    return this;
}


public final Rect d()
{
    List<Vec2D> vertices = this.b;
    final Vec2D v = vertices.get(0);

    // Starts as a zero-size rectangle at the first vertex, so an empty polygon throws; each later
    // vertex that bounds.a rejects widens it by moving x or y and adjusting width or height.
    Rect bounds = new Rect(v.x, v.y,0.0f,0.0f);
    final int includeChecked=vertices.size();
    for (int i = 1; i < includeChecked; i++)
    {
        final ReadonlyVec2D p = vertices.get(i);
        if (!bounds.a( p))
        {

            if (p.c() < bounds.x)
            {

                // Width is computed before x is reassigned, while bounds.b() still reflects the
                // old rectangle.
                bounds.width = bounds.b() - p.c();
                bounds.x = p.c();
            }
            else if ( p.c() > bounds.b())
            {

                bounds.width = p.c() - bounds.x;
            }

            if (p.d() < bounds.y)
            {

                bounds.height = bounds.a() - p.d();
                bounds.y = p.d();
            }
            else if ( p.d() > bounds.a())
            {

                bounds.height = p.d() - bounds.y;
            }
        }
    }
    return  bounds;
}




public final float e()
{
    final int n = b.size();
    float perimeter = 0;
    for (int i = 0; i < n; i++)
    {
        final Vec2D v0 = b.get(i);
        final Vec2D v1 = b.get(( i + 1) % n);
        // Adds v0.a(v1) for each edge including the closing one; an empty polygon gives 0.
        perimeter += v0.a((ReadonlyVec2D) v1);
    }
    return perimeter;
}


public final List<Line2D> f()
{
    final int n = b.size();
    final List<Line2D> edges = new ArrayList<>(n);
    for (int i = 0; i < n; i++)
    {
        // Each Line2D holds the polygon's own vertex objects, so later in-place edits move these
        // edges.
        edges.add(new Line2D(b.get(i), b.get(((i + 1) % n))));
    }
    return edges;
}

public final int g()
{
    return b.size();
}

public final boolean h()
{
    // Requires strictly positive signed area, so a polygon with zero area gives false.
    return c() > 0;
}

public final boolean i()
{
    boolean firstIsConvex = false;
    int n = b.size();

    for (int i = 0; i < n; i++)
    {
        final int prev = i == 0 ? n - 1 :  i - 1 ;
        final int next = i == n - 1 ? 0 :  i + 1 ;
        Vec2D dir0 = b.get(i).a(b.get(prev));
        ReadonlyVec2D dir1 = b.get(next).a(b.get(i));
        // Neighbours wrap at both ends; each vertex's test is compared with vertex 0's and the
        // first disagreement returns false, so the result is true when all tests agree either way,
        // and for an empty polygon.
        final boolean isConvex = dir0.x * dir1.d() - dir1.c() * dir0.y > 0;
        if (i == 0)
        {
            firstIsConvex = isConvex;
        }
        else if (firstIsConvex != isConvex)
        {
            return false;
        }
    }
    return true;
}

@Override
public Iterator<Vec2D> iterator()
{
    return b.iterator();
}

    @Override
public String toString()
{
    StringBuilder sb = new StringBuilder();
    final Iterator<Vec2D> it = b.iterator();
    while (it.hasNext())
    {
        sb.append(it.next().toString());
        // The separator goes only between vertices, so there is no trailing comma.
        if (it.hasNext())
        {
            sb.append(", ");
        }
    }
    return sb.toString();
}
}
