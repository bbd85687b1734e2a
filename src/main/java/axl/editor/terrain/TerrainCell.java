/*
 * Holds one grid cell of a cut layer: its corners, its bounds, a fixture definition and the list
 * of CutOutline pieces that currently fill it. cut() checks an effect area against the cell and
 * takes the cut shape from an explosion object's geometry or from the brush, offsetting it for
 * holes. It loads that shape into the shared clipper field and hands it to applyCut(). applyCut()
 * either merges the shape into the pieces through rebuildPolygons() or subtracts it from every
 * piece it touches. The scratch lists and the clipper are fields reused by each call, and static
 * helpers convert between float pairs, Vector2 arrays and PolyDefault.
 */
package axl.editor.terrain;

import game.box2d.PhysicsWorld;
import game.components.ComponentGeometry;
import game.components.ComponentPhysics;
import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.EditorState;
import axl.editor.brushes._BrushItem;
import app.editor.io.MaterialOwner;
import app.editor.io.DefinitionProject;
import app.editor.io.ExplosionSaveable;
import axl.enums.CUT_MODE;
import axl.stages.SimulationStage;
import geometry.utils.OutlinePolygon;
import com.seisw.util.geom.Poly;
import com.seisw.util.geom.PolyDefault;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

import toxi.geom.Line2D;

public final class TerrainCell {
    /**
     * Replaced by the constructor's array. The UNION test in cut() reads corner 0 as the minimum x
     * and y, corner 1 for the maximum x and corner 2 for the maximum y.
     */
    public Array<Vector2> corners = new Array<Vector2>();
    /**
     * Scratch list for one result path in a DIFFERENCE cut; it is cleared before each path and
     * handed to CutOutline.init.
     */
    Array<Vector2> pendingVertices = new Array<Vector2>();
    /**
     * Pieces created by a DIFFERENCE cut; they are appended to polygons after the kept pieces.
     */
    final Array<CutOutline> newPieces = new Array<CutOutline>();

    /**
     * Live pieces of this cell; a piece is released through destroy(stage) when a cut replaces it.
     */
    public final Array<CutOutline> polygons = new Array<CutOutline>();
    /**
     * Pieces whose bounds miss the effect area during a DIFFERENCE cut; they stay in polygons
     * untouched.
     */
    private Array<CutOutline> keptPolygons = new Array<CutOutline>();
    /**
     * Filled only by hole cuts, with points inside bounds; contains(p, false) compares by equals,
     * so equal points are stored once.
     */
    public Array<Vector2> insideVertices = new Array<Vector2>();
    /**
     * Starts true unless the layer is passThrough; rebuildPolygons sets it again when it adds a
     * piece.
     */
    public boolean changed = true;
    /**
     * Sum of vertices.size() over polygons, recomputed after each successful cut.
     */
    private int vertexTotal;
    OutlinePolygon scratchShape = new OutlinePolygon();

    public List<Line2D> outlines = new ArrayList<Line2D>();
    /**
     * Shared instance that fillClipper refills in cut(); the UNION branch of applyCut reads this
     * field rather than its fromPoly argument.
     */
    PolyDefault clipper = new PolyDefault();

    public BodyDef bodyDef = new BodyDef();

    /**
     * Row and column appear only in log messages here.
     */
    public final int row;
    public final int column;
    int layerIndex;
    Texture texture;
    public CutLayer layer;
    public FixtureDef fixtureDef;
    /**
     * One cell wide and high, measured from corner 0; cut() and addInsideVertices() read it.
     */
    public Rectangle bounds;

    /**
     * A null material falls back to the editor's default material. A passThrough layer leaves
     * changed false and gets no initial piece, so its first piece comes from a UNION cut through
     * rebuildPolygons.
     */
    public TerrainCell(SimulationStage stage, int layerIndex, Array<Vector2> cornersArray, MaterialOwner matInstance, int column, int row, CutLayer layer, boolean hole) {
        this.changed = true;

        if (layer.passThrough)
            changed = false;

        this.row = row;
        this.column = column;
        this.layerIndex = layerIndex;

        this.corners = cornersArray;

        if (matInstance == null)
            matInstance = DefinitionProject.mMaterialInstances.get(EditorState.defaultMaterial);

        this.texture = matInstance.getTexture().getTextureInstance();

        this.layer = layer;

        // without a physics component on the layer's owner the cell stays empty
        ComponentPhysics phy = layer.owner.getOwner().saveData.findComponent(
                ComponentPhysics.class
        );

        if (phy != null) {
            fixtureDef = phy.mDefinitionMaterialPhysics.createFixtureDef(phy.mDefinitionBodyPhysics, stage);
            // Bounds start at the first corner and span one cell of the layer, so corner 0 must be
            // the lowest x and y. Without a physics component, bounds and fixtureDef stay null,
            // and cut() then fails on bounds.
            bounds = new Rectangle(cornersArray.get(0).x, cornersArray.get(0).y, layer.cellWidth, layer.cellHeight);

            // Non-passThrough cells start with one piece built from their own corners, marked by
            // the true argument to init.
            if (!this.layer.passThrough) {
                CutOutline cutOutline = stage.cutLayerSet.obtain();
                cutOutline.init(stage, this, layerIndex, matInstance, cornersArray, true, hole);
                this.polygons.add(cutOutline);
            }
        }
    }

    /**
     * Feeds each vertex's x and y, with the stage, into a fresh PolyDefault through a().
     */
    private static PolyDefault toClipper(SimulationStage stage, Array<Vector2> vertices) {
        PolyDefault clipper = new PolyDefault();

        for (Vector2 v : vertices)
            clipper.a((v.x), (v.y), stage);

        return clipper;
    }

    /**
     * Reads the floats as x,y pairs; the loop runs length/2 times, so a trailing odd value is
     * ignored, e.g. length 7 gives 3 points.
     */
    public static PolyDefault toClipper(SimulationStage stage, float[] linksCenter) {
        PolyDefault newPolygon = new PolyDefault();
        int j = 0;

        for (int i = 0; i < linksCenter.length / 2; i++, j += 2) {
            newPolygon.a((linksCenter[j]), (linksCenter[j + 1]), stage);
        }

        return newPolygon;
    }

    /**
     * For each index below path.d(), pairs b(i) and c(i), cast to float, into a new Vector2.
     */
    private static Array<Vector2> toVertices(PolyDefault path) {

        Array<Vector2> v = new Array<Vector2>();

        for (int i = 0, n = path.d(); i < n; ++i) {
            v.add(new Vector2(
                    (float) path.b(i),
                    (float) path.c(i)));
        }

        return v;
    }

    /**
     * Expects an even-length array; an odd length reads past the end at vertices[i + 1]. Each pair
     * is shifted by the offsets.
     */
    public static Array<Vector2> offsetVertices(float[] vertices, float offsetx, float offsety) {
        Array<Vector2> v = new Array<Vector2>();
        for (int i = 0; i < vertices.length; i += 2)
            v.add(new Vector2(vertices[i] + offsetx, vertices[i + 1] + offsety));
        return v;
    }

    /**
     * Calls h() on the given clipper before appending. Each pair is scaled and then offset, e.g.
     * (2,3) with scale 2 and offset (10,0) becomes (14,6).
     */
    private static void fillClipper(SimulationStage stage, float[] linksCenter, float offX, float offY, float scaleX, float scaleY, PolyDefault clipper) {

        clipper.h();
        int j = 0;

        for (int i = 0; i < linksCenter.length / 2; i++, j += 2) {
            clipper.a((linksCenter[j] * scaleX + offX), (linksCenter[j + 1] * scaleY + offY), stage);
        }
    }


    /**
     * Flattens outline.b into x,y pairs with the offsets added; the result holds twice as many
     * floats as points.
     */
    public static float[] toOffsetFloats(OutlinePolygon outline, float offX, float offY) {
        float[] floats = new float[outline.b.size() * 2];
        int i = 0;
        for (toxi.geom.Vec2D v : outline.b) {
            floats[i] = v.x + offX;
            floats[i + 1] = v.y + offY;
            i += 2;
        }
        return floats;
    }

    /**
     * Flattens to x0,y0,x1,y1,...; the overloads below use the same layout for other inputs.
     */
    public static float[] toFloats(Array<Vector2> cornersWorld) {
        float[] floats = new float[cornersWorld.size * 2];
        int i = 0;
        for (Vector2 v : cornersWorld) {
            floats[i] = v.x;
            floats[i + 1] = v.y;
            i += 2;
        }
        return floats;
    }

    /**
     * Same layout, read from the polygon's b list.
     */
    public static float[] toFloats(toxi.geom.Polygon2D poly) {
        float[] floats = new float[poly.b.size() * 2];
        int i = 0;
        for (toxi.geom.Vec2D v : poly.b) {
            floats[i] = v.x;
            floats[i + 1] = v.y;
            i += 2;
        }
        return floats;
    }

    /**
     * Same layout for a plain Vector2 array.
     */
    public static float[] toFloats(Vector2[] cornersWorld) {
        float[] floats = new float[cornersWorld.length * 2];
        int i = 0;
        for (Vector2 v : cornersWorld) {
            floats[i] = v.x;
            floats[i + 1] = v.y;
            i += 2;
        }
        return floats;
    }

    /**
     * Same layout as toFloats(Array); used when a cut's vertex list has to go back to floats.
     */
    public static float[] toFloatArray(Array<Vector2> polygon) {
        float[] floats = new float[polygon.size * 2];
        int i = 0;
        for (Vector2 v : polygon) {
            floats[i] = v.x;
            floats[i + 1] = v.y;
            i += 2;
        }
        return floats;
    }

    /**
     * Keeps only points that lie within bounds and are not already stored.
     */
    private void addInsideVertices(Array<Vector2> c) {
        for (Vector2 p : c)
            if (!insideVertices.contains(p, false) && bounds.contains(p))
                insideVertices.add(p);
    }

    /**
     * Does nothing unless effectArea overlaps bounds. Otherwise it picks the source shape, decides
     * whether the cut applies to this cell, fills the clipper and runs applyCut, then recounts
     * vertices.
     */
    public final void cut(SimulationStage stage, float offX, float offY, float scaleX, float scaleY, _BrushItem brushItem, ExplosionSaveable cutObject, TerrainCell terrainCell, boolean hole, boolean needsMinCount,
                          Rectangle effectArea, float insideEdge) {

        if (effectArea.overlaps(bounds)) {
            float[] sourceCutPolyCoords;

            // An explosion object's geometry outline takes precedence over the brush vertices.
            if (cutObject != null)
                sourceCutPolyCoords = cutObject.findComponent(ComponentGeometry.class).getVerticesOutline();
            else
                sourceCutPolyCoords = brushItem.getVertices();

            if (hole) {
                // the cut outline is offset slightly along its orientation
                OutlinePolygon tempShape = new OutlinePolygon(sourceCutPolyCoords);
                // The inset is (insideEdge + 0.001) times the sign of tempShape.c(). For example
                // insideEdge 0.5 with a negative sign gives -0.501, and a zero sign gives no
                // offset at all.
                final float insetAmount = insideEdge + 0.001f;
                final float orientation = Math.signum(tempShape.c());
                final float inset = insetAmount * orientation;

                tempShape.a(inset);
                sourceCutPolyCoords = toFloats(tempShape);
            }

            boolean success = false;

            if (ProjectManager.isProjectEditable())
                System.out.println("Terrain: trying to cut ColRow[" + column + "," + row + "] in layer:" + layer);

            // In UNION mode only the transformed cut vertices are tested against the corner box,
            // with inclusive edges. A cut that covers the whole cell but has no vertex inside it
            // fails here.
            if (EditorState.cutMode == CUT_MODE.UNION) {

                // succeeds if any vertex of the cut lies inside this cell
                for (int i = 0; i < sourceCutPolyCoords.length; i += 2) {
                    final float x = sourceCutPolyCoords[i] * scaleX + offX;
                    final float y = sourceCutPolyCoords[i + 1] * scaleY + offY;

                    if (x >= corners.get(0).x && x <= corners.get(1).x && y >= corners.get(0).y && y <= corners.get(2).y)
                        success = true;

                }
            } else {
                // Other modes always proceed, except a non-hole cut needing a minimum count on a
                // passThrough layer.
                success = true;

                if (needsMinCount && !hole && layer.passThrough)
                    success = false;
            }

            if (!success) {
                if (ProjectManager.isProjectEditable())
                    System.out.println("Terrain: FAILURE cutting ColRow[" + column + "," + row + "] in layer:" + layer);
            } else {
                // The same scale and offset as the UNION test are used, so the clipper holds the
                // shape in the coordinates that were tested.
                fillClipper(stage, sourceCutPolyCoords, offX, offY, scaleX, scaleY, clipper);

                if (ClippedApp.loggingEnabled)
                    System.out.println("CUT TERRAIN");

                applyCut(clipper, stage, hole, terrainCell, effectArea);

                // Reset before summing so the total reflects only the pieces left after applyCut.
                vertexTotal = 0;

                for (CutOutline pb : polygons) {
                    vertexTotal += pb.vertices.size();
                }
            }
        }
    }

    /**
     * Converts the clipper to vertices. With no pieces, one new piece is built from them using the
     * layer owner's material; otherwise the shape is unioned with every piece and the pieces are
     * rebuilt from the result. Either way the cell is registered in layer.cells.
     */
    public final void rebuildPolygons(SimulationStage stage, boolean hole, PolyDefault clipper) {

        PolyDefault fromPoly = null;

        final Array<Vector2> newTerrainCollisionPolyCoords = toVertices(clipper);

        if (polygons.size == 0) {
            CutOutline newPolygon = stage.cutLayerSet.obtain();
            PhysicsWorld simulator = stage.physicsSimulator;
            newPolygon.init(stage, this, layerIndex, layer.owner.mDefinitionRenderOptionsLayer.getMaterial(), newTerrainCollisionPolyCoords, false, hole);

            // A piece whose init failed is destroyed and not added, leaving the cell empty.
            if (!newPolygon.failed) {
                polygons.add(newPolygon);

                changed = true;

                if (!layer.cells.contains(this))
                    layer.cells.add(this);

            } else {
                PhysicsWorld failedSimulator = stage.physicsSimulator;
                newPolygon.destroy(stage);
            }
            if (!layer.cells.contains(this))
                layer.cells.add(this);

        } else {

            fromPoly = new PolyDefault();
            fromPoly.a(toClipper(stage, newTerrainCollisionPolyCoords));

            // Each existing piece's outlineFloats is unioned into the running result, so
            // overlapping pieces merge with the new shape.
            for (int i = 0; i < polygons.size; i++) {
                CutOutline insidePolygon = polygons.get(i);
                final PolyDefault toClipper = toClipper(stage, insidePolygon.outlineFloats);
                fromPoly = (PolyDefault) com.seisw.util.geom.Clip.union(fromPoly, toClipper, stage);
            }

            final int pathCount = fromPoly.c();

            // When fromPoly.c() is zero the old pieces are kept unchanged; otherwise all of them
            // are destroyed and one piece is made per result path.
            if (pathCount > 0) {
                for (CutOutline p : polygons) {
                    PhysicsWorld simulator = stage.physicsSimulator;
                    p.destroy(stage);
                }

                polygons.clear();

                for (int i = 0; i < pathCount; i++) {
                    final Poly pathResult = fromPoly.a(i);
                    final Array<Vector2> polygonCoords = new Array<Vector2>();

                    final int alternativeCount = pathResult.d();

                    for (int j = 0; j < alternativeCount; j++) {
                        final float x = (float) pathResult.b(j);
                        final float y = (float) pathResult.c(j);
                        polygonCoords.add(new Vector2(x, y));
                    }

                    CutOutline newPolygon = stage.cutLayerSet.obtain();
                    PhysicsWorld simulator = stage.physicsSimulator;
                    newPolygon.init(stage, this, layerIndex, layer.owner.mDefinitionRenderOptionsLayer.getMaterial(), polygonCoords, false, hole);

                    // Failed pieces are destroyed, so polygons can end up with fewer entries than
                    // result paths.
                    if (!newPolygon.failed) {
                        polygons.add(newPolygon);
                        changed = true;
                    } else {
                        PhysicsWorld failedSimulator = stage.physicsSimulator;
                        newPolygon.destroy(stage);
                    }
                }
            }
            if (!layer.cells.contains(this))
                layer.cells.add(this);
        }
    }

    /**
     * Clears the three scratch lists first so pieces from an earlier call cannot leak in. UNION
     * delegates to rebuildPolygons with the clipper field, DIFFERENCE subtracts fromPoly piece by
     * piece, and any other mode changes nothing.
     */
    public final void applyCut(PolyDefault fromPoly, SimulationStage stage, boolean hole, TerrainCell terrainCell, Rectangle effectArea) {
        newPieces.clear();
        pendingVertices.clear();
        keptPolygons.clear();

        if (ClippedApp.loggingEnabled)
            System.out.println("Terrain: success cutting ColRow[" + column + "," + row + "] in layer:" + layer);

        int pathCount;
        switch (EditorState.cutMode) {
            case UNION:
                rebuildPolygons(stage, hole, clipper);
                break;


            case DIFFERENCE:
                // process and split Destructible source Polygon objects inside defined cut area:

                // go poly by poly, using Differencing

                int DestructiblePolygonIndex = 0;

                // generates the new terrain polygon based on the difference of the cut area in all the polygons
                // within this layer
                for (CutOutline insidePolygon : polygons) {



                    // A piece outside the effect area is kept and counted as skipped without any
                    // clipping.
                    if (!insidePolygon.bounds.overlaps(effectArea)) {
                        keptPolygons.add(insidePolygon);
                        CutLayer.skippedCount++;
                        if (ClippedApp.loggingEnabled)
                            System.out.println("---------DestructiblePolygon NOT overlaps Cut vertices");
                    } else {
                        if (hole)
                            addInsideVertices(toVertices(fromPoly));

                        // Subtracts the cut shape from this piece's outline. An empty result means
                        // the piece was wholly cut away: it is not kept, so it is destroyed below
                        // and nothing replaces it.
                        Poly clippedPoly = com.seisw.util.geom.Clip.difference(toClipper(stage, insidePolygon.outlineFloats), fromPoly, stage);

                        stage.brushStep++;
                        CutLayer.cutCount++;
                        terrainCell.layer.pieceCount++;
                        // checks if there is at least one polygon, otherwise terrain shape does not need a physical body:
                        if ((pathCount = clippedPoly.c()) > 0) {

                            int added = 0;

                            for (int i = 0; i < pathCount; i++) {
                                pendingVertices.clear();
                                Poly pathResult = clippedPoly.a(i);
                                int vertexCount = pathResult.d();
                                Vector2 v;
                                if (vertexCount > 0) {
                                    // Only paths whose g() exceeds 2.05 become pieces; the others
                                    // are dropped.
                                    if (pathResult.g() > 2.05f) {

                                        for (int j = 0; j < vertexCount; j++) {
                                            final float x = (float) pathResult.b(j);
                                            final float y = (float) pathResult.c(j);
                                            v = new Vector2(x, y);
                                            pendingVertices.add(v);
                                        }
                                        CutOutline newPolygon = stage.cutLayerSet.obtain();
                                        newPolygon.init(stage, this, layerIndex, layer.owner.mDefinitionRenderOptionsLayer.getMaterial(), pendingVertices, false, hole);

                                        if (!newPolygon.failed) {
                                            newPieces.add(newPolygon);
                                            ++added;
                                            CutLayer.createdCount++;
                                        } else {
                                            PhysicsWorld simulator = stage.physicsSimulator;
                                            newPolygon.destroy(stage);
                                        }
                                    }
                                }

                            }

                            if (ClippedApp.loggingEnabled)
                                System.out.println("Terrain: DestructiblePolygonIndex=" + DestructiblePolygonIndex + ",countPolygons=" + pathCount + ", added :" + added);

                            // Advances only for pieces whose difference left paths; it appears
                            // only in the log.
                            ++DestructiblePolygonIndex;
                        }
                    }
                }

                // Identity comparison (true) decides which pieces survive. Every piece that was
                // clipped is destroyed, including ones the cut left unchanged.
                for (CutOutline p : polygons) {
                    if (!keptPolygons.contains(p, true)) {
                        p.destroy(stage);
                    }
                }

                // Rebuilds the list with kept pieces first, then new ones. For example, three
                // pieces where one misses the area and two split into 1 and 2 paths give 1 kept
                // plus 3 new pieces.
                polygons.clear();
                polygons.addAll(keptPolygons);
                polygons.addAll(newPieces);
                break;

            default:
                break;
        }
    }
}
