package axl.editor.terrain;

import app.editor.io.MaterialOwner;
import axl.stages.SimulationStage;
import triangulation.Triangulator;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import java.util.ArrayList;

/**
 * One piece of destructible terrain: its outline (x,y pairs in stage pixels), its triangles for
 * drawing, its bounds and a static body with one triangle fixture per triangle.
 */
public final class CutOutline implements Pool.Poolable {
    public static int createdCount;
    public static int disposedCount;

    private static final Triangulator triangulator = new Triangulator();
    /** Triangles smaller than this (in square metres) or with a side shorter than MIN_SIDE get no fixture. */
    private static final float MIN_AREA = 0.0001f;
    private static final float MIN_SIDE = 0.01f;

    public boolean failed;
    public boolean skipShadow;
    public float[] outlineFloats;
    public final ArrayList<Vector2> vertices = new ArrayList<Vector2>();
    public final Rectangle bounds = new Rectangle();
    public Body body;
    public TerrainCell cell;

    /**
     * Sets failed when the outline has fewer than 3 points or gives no triangle. The coordinates
     * are copied.
     */
    public void init(SimulationStage stage, TerrainCell cell, int layer, MaterialOwner material, Array<Vector2> coords, boolean initial, boolean hole) {
        this.cell = cell;
        this.skipShadow = hole;
        createdCount++;

        if (coords == null || coords.size < 3) {
            failed = true;
            return;
        }

        outlineFloats = TerrainCell.toFloats(coords);

        float minX = coords.get(0).x, minY = coords.get(0).y, maxX = minX, maxY = minY;
        for (Vector2 v : coords) {
            minX = Math.min(minX, v.x);
            minY = Math.min(minY, v.y);
            maxX = Math.max(maxX, v.x);
            maxY = Math.max(maxY, v.y);
        }
        bounds.set(minX, minY, maxX - minX, maxY - minY);

        final Array<Vector2> copy = new Array<Vector2>(coords.size);
        for (Vector2 v : coords)
            copy.add(new Vector2(v));
        triangulator.triangulate(copy, vertices);

        if (vertices.size() < 3) {
            failed = true;
            return;
        }

        cell.layer.nextIndex++;
        CutLayer.globalNextIndex++;
        cell.layer.pieces.add(this);

        if (cell.fixtureDef != null && stage.physicsSimulator != null) {
            body = stage.physicsSimulator.createBody(cell.bodyDef);
            final float scale = stage.metersPerPixel;
            final PolygonShape shape = new PolygonShape();
            final float[] triangle = new float[6];
            for (int i = 0; i + 2 < vertices.size(); i += 3) {
                for (int k = 0; k < 3; k++) {
                    triangle[k * 2] = vertices.get(i + k).x * scale;
                    triangle[k * 2 + 1] = vertices.get(i + k).y * scale;
                }
                if (!isSolid(triangle))
                    continue;
                shape.set(triangle);
                cell.fixtureDef.shape = shape;
                body.createFixture(cell.fixtureDef);
            }
            cell.fixtureDef.shape = null;
            shape.dispose();
        }
    }

    private static boolean isSolid(float[] t) {
        final float area = Math.abs((t[2] - t[0]) * (t[5] - t[1]) - (t[4] - t[0]) * (t[3] - t[1])) / 2f;
        return area > MIN_AREA
                && Vector2.dst(t[0], t[1], t[2], t[3]) > MIN_SIDE
                && Vector2.dst(t[2], t[3], t[4], t[5]) > MIN_SIDE
                && Vector2.dst(t[4], t[5], t[0], t[1]) > MIN_SIDE;
    }

    /**
     * Removes the body (queued while the world is stepping) and returns the piece to the stage's
     * pool.
     */
    public void destroy(SimulationStage stage) {
        if (body != null && stage.physicsSimulator != null) {
            if (stage.physicsSimulator.world.isLocked())
                stage.physicsSimulator.queueBodyRemoval(body);
            else
                stage.physicsSimulator.destroyBody(stage, body, false);
        }
        body = null;
        if (cell != null)
            cell.layer.pieces.removeValue(this, true);
        disposedCount++;
        if (stage.cutLayerSet != null)
            stage.cutLayerSet.free(this);
    }

    /**
     * Takes the piece off the stage: same as destroy.
     */
    public void detachFrom(SimulationStage stage) {
        destroy(stage);
    }

    @Override
    public void reset() {
        failed = false;
        skipShadow = false;
        outlineFloats = null;
        vertices.clear();
        bounds.set(0, 0, 0, 0);
        body = null;
        cell = null;
    }
}
