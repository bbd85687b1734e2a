/*
 * Builds an outline ring around a polygon as a triangle strip. Two OutlinePolygon shapes are
 * derived from the points and the outline definition, their vertices are interleaved inner then
 * outer, and texture coordinates alternate per pair. The strip is also flattened into verts2 as x,
 * y floats, and all results are left in the public fields.
 */
package app.editor.io;

import app.actors.EditorActor;
import axl.editor.terrain.TerrainCell;
import geometry.utils.OutlinePolygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import toxi.geom.Vec2D;

public class SaveFileCacheDataMeshOutline {
    public float[] verts2;
    public Array<Vector2> texCoords;
    public Array<Vector2> mOutlineTriangleStrip;

    public void computeMeshData(float[] points, DefinitionOutline def, EditorActor a) {
        // Needs at least 8 floats, i.e. four x, y pairs; with fewer, every field keeps its
        // previous value.
        if (points.length>=2*4) {
            texCoords = new Array<>();

            // Cloned so OutlinePolygon gets its own copy rather than the caller's array.
            OutlinePolygon innerShape = new OutlinePolygon(points.clone());
            innerShape.a(def.outline_inset);
            innerShape.b(def.outline_offsetX, def.outline_offsetY);
            mOutlineTriangleStrip = new Array<>();
            // The outer shape starts from the inner shape's resulting floats, not from the raw
            // points.
            OutlinePolygon outerShape = new OutlinePolygon(TerrainCell.toFloats(innerShape));
            outerShape.a(def.outline_size);
            outerShape.b(def.outline_offsetX, def.outline_offsetY);
            int pointSize = innerShape.g();
            boolean currentPointUV = false;
            // Only when both shapes report the same g() count is the strip filled; otherwise
            // texCoords and the strip stay as new empty arrays and verts2 is left as it was.
            if( outerShape.g()==pointSize  ){

                for(int i = 0; i<pointSize; i++){
                    Vec2D p1 = innerShape.a(i);
                    Vec2D p2 = outerShape.a(i);

                    Vector2 shapeVert = new Vector2(p1.x, p1.y);
                    Vector2 outerVert = new Vector2(p2.x, p2.y);

                    mOutlineTriangleStrip.add(shapeVert);
                    mOutlineTriangleStrip.add(outerVert);

                    // The u coordinate alternates 0, 1, 0 per pair starting at 0, with v 1 for the
                    // inner vertex and 0 for the outer.
                    currentPointUV = !currentPointUV;
                    if (currentPointUV){
                        texCoords.add(new Vector2(0, 1));
                        texCoords.add(new Vector2(0, 0));
                    }else{
                        texCoords.add(new Vector2(1, 1));
                        texCoords.add(new Vector2(1, 0));
                    }
                }
                // The first inner and outer vertices are added again to close the ring with u 0;
                // with pointSize 4 the strip holds 10 vertices and verts2 20 floats.
                mOutlineTriangleStrip.add(new Vector2(innerShape.b.get(0).x,innerShape.b.get(0).y));
                mOutlineTriangleStrip.add(new Vector2(outerShape.b.get(0).x,outerShape.b.get(0).y));
                texCoords.add(new Vector2(0, 1));
                texCoords.add(new Vector2(0, 0));
                verts2 = new float[mOutlineTriangleStrip.size*2];
                int index = 0;
                for(Vector2 v : mOutlineTriangleStrip){
                    verts2[index+0] = v.x;
                    verts2[index+1] = v.y;
                    index+=2;
                }
            }

        }
    }
}
