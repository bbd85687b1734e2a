/*
 * Builds a grid of TerrainCells over the layer and passes each cut on to them. cut does nothing
 * until initialize has filled cellSet. cut reduces the cutting shape to one padded bounding box,
 * then lets every cell with bounds cut itself and queues any emptied cell once. renderOutline
 * draws the pieces cell by cell with a renderer made on first use. dispose frees that renderer and
 * empties every collection.
 */
package axl.editor.terrain;

import app.editor.io.ExplosionSaveable;
import app.editor.io.MaterialOwner;
import axl.editor.brushes._BrushItem;
import axl.stages.SimulationStage;
import game.components.ComponentCut;
import game.components.ComponentDestructible;
import game.components.ComponentGeometry;
import game.components.ComponentMain;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A destructible terrain layer of width by height stage pixels, centred on its owner's position
 * and split into a grid of TerrainCells. Cuts go to every cell; cells left empty are queued in
 * pendingRemovals and leave the drawn list on the owner's next act.
 */
public final class CutLayer {
    /** Largest cell side in pixels; the layer is split into equal cells no larger than this. */
    private static final float MAX_CELL_SIZE = 200f;

    public float cellWidth;
    public float cellHeight;
    public int cols;
    public int rows;
    public static int skippedCount;
    public static int cutCount;
    public static int createdCount;
    public static int globalNextIndex;

    /**
     * Counts the pieces built in this layer; CutOutline.init increments it, and globalNextIndex,
     * for every piece that triangulates.
     */
    public int nextIndex;
    public int pieceCount;
    /**
     * Taken from the constructor's inverted flag and handed to every cell that initialize builds.
     */
    public boolean passThrough;
    public boolean highlighted;

    public final ComponentDestructible owner;
    public final float width;
    public final float height;

    public final List<TerrainCell> cells = new ArrayList<TerrainCell>();
    public final List<TerrainCell> pendingRemovals = new ArrayList<TerrainCell>();
    public final ObjectSet<TerrainCell> cellSet = new ObjectSet<TerrainCell>();
    /**
     * CutOutline.init adds each piece that triangulates, and CutOutline.destroy removes it again.
     */
    public final Array<CutOutline> pieces = new Array<CutOutline>();

    private ShapeRenderer outlineRenderer;

    public CutLayer(float width, float height, ComponentDestructible owner, boolean inverted) {
        this.width = width;
        this.height = height;
        this.owner = owner;
        this.passThrough = inverted;
    }

    /**
     * Builds the grid. Each cell's corners run counter-clockwise from its bottom-left corner.
     */
    public void initialize(SimulationStage stage, boolean edit) {
        // Counts round up, so no cell is wider or taller than MAX_CELL_SIZE, with at least one
        // cell even at size 0. For example, width 450 gives ceil(2.25) = 3 columns of 150 pixels.
        cols = Math.max(1, (int) Math.ceil(width / MAX_CELL_SIZE));
        rows = Math.max(1, (int) Math.ceil(height / MAX_CELL_SIZE));
        cellWidth = width / cols;
        cellHeight = height / rows;

        final ComponentMain main = owner.getOwner().saveData.mComponentMain;
        // For example, a 400 by 200 layer at (500, 300) starts at (300, 200).
        final float left = main.transform.x - width / 2f;
        final float bottom = main.transform.y - height / 2f;
        // Identity search; it is -1 while this layer is not in stage.cutLayers, and that value
        // then goes to every cell.
        final int layerIndex = stage.cutLayers.indexOf(this, true);
        final MaterialOwner material = owner.mDefinitionRenderOptionsLayer.getMaterial();

        // On a first call cells are added row by row from the bottom, so a cell sits at index row
        // * cols + col in cells.
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                final float x0 = left + col * cellWidth;
                final float y0 = bottom + row * cellHeight;
                final Array<Vector2> corners = new Array<Vector2>(4);
                corners.add(new Vector2(x0, y0));
                corners.add(new Vector2(x0 + cellWidth, y0));
                corners.add(new Vector2(x0 + cellWidth, y0 + cellHeight));
                corners.add(new Vector2(x0, y0 + cellHeight));
                final TerrainCell cell = new TerrainCell(stage, layerIndex, corners, material, col, row, this, passThrough);
                cells.add(cell);
                // cells keeps grid order for drawing and removal checks, while cut visits cellSet,
                // whose order is not the grid order.
                cellSet.add(cell);
            }
        }
    }

    /**
     * Cuts the cut object's outline (or the brush's) scaled by scaleX, scaleY and placed at x, y out
     * of (or, in UNION mode, into) every cell its bounds touch. A ComponentCut with a padding cuts a
     * hole grown by that padding.
     */
    public void cut(float x, float y, float scaleX, float scaleY, _BrushItem brush, ExplosionSaveable explosion, boolean edit, SimulationStage stage, ComponentCut componentCut, boolean needsMinCount) {
        // With no explosion the brush's vertices are used, so one of the two must be non-null.
        final float[] source = explosion != null
                ? explosion.findComponent(ComponentGeometry.class).getVerticesOutline()
                : brush.getVertices();
        // Fewer than one x,y pair cuts nothing and queues no cell.
        if (source == null || source.length < 2)
            return;

        // Padding is 0 without a ComponentCut, and only a positive padding marks a hole.
        final float padding = componentCut != null ? componentCut.mCutPadding : 0;
        final boolean hole = padding > 0;

        // Each point is scaled, then offset; for example (2, -1) with scale 10 at (100, 50) gives
        // (120, 40). The loop ends at the last full pair, so a trailing odd value is ignored.
        float minX = source[0] * scaleX + x, minY = source[1] * scaleY + y, maxX = minX, maxY = minY;
        for (int i = 2; i + 1 < source.length; i += 2) {
            minX = Math.min(minX, source[i] * scaleX + x);
            maxX = Math.max(maxX, source[i] * scaleX + x);
            minY = Math.min(minY, source[i + 1] * scaleY + y);
            maxY = Math.max(maxY, source[i + 1] * scaleY + y);
        }
        // Grown by padding on every side; a box 20 wide with padding 5 becomes 30 wide.
        final Rectangle effectArea = new Rectangle(minX - padding, minY - padding, maxX - minX + 2 * padding, maxY - minY + 2 * padding);

        for (TerrainCell cell : cellSet.iterator().toArray()) {
            if (cell.bounds == null)
                continue;
            cell.cut(stage, x, y, scaleX, scaleY, brush, explosion, cell, hole, needsMinCount, effectArea, padding);
            // A cell is queued only when no pieces are left, it is still drawn and not yet queued,
            // so repeated cuts never queue it twice.
            if (cell.polygons.size == 0 && cells.contains(cell) && !pendingRemovals.contains(cell))
                pendingRemovals.add(cell);
        }
    }

    /**
     * Same as cut, with every argument passed through.
     */
    public void cutAt(float x, float y, float scaleX, float scaleY, _BrushItem brush, ExplosionSaveable explosion, boolean edit, SimulationStage stage, ComponentCut componentCut, boolean needsMinCount) {
        cut(x, y, scaleX, scaleY, brush, explosion, edit, stage, componentCut, needsMinCount);
    }

    /**
     * Draws every piece's outline in the outline render options' colour.
     */
    public void renderOutline(Camera camera) {
        // Made on the first draw and kept until dispose.
        if (outlineRenderer == null)
            outlineRenderer = new ShapeRenderer();
        outlineRenderer.setProjectionMatrix(camera.combined);
        outlineRenderer.begin(ShapeType.Line);
        // White when the outline render options have no material.
        outlineRenderer.setColor(owner.mDefinitionRenderOptionsLayerOutline.getMaterial() != null
                ? owner.mDefinitionRenderOptionsLayerOutline.getMaterialColor() : Color.WHITE);
        for (TerrainCell cell : cells) {
            for (CutOutline piece : cell.polygons) {
                // Fewer than 6 floats is fewer than three points, so such pieces are not drawn.
                if (piece.outlineFloats != null && piece.outlineFloats.length >= 6)
                    outlineRenderer.polygon(piece.outlineFloats);
            }
        }
        outlineRenderer.end();
    }

    /**
     * After this the layer has no cells, so cut does nothing until initialize runs again; a later
     * renderOutline makes a new renderer.
     */
    public void dispose() {
        if (outlineRenderer != null)
            outlineRenderer.dispose();
        outlineRenderer = null;
        cells.clear();
        pendingRemovals.clear();
        cellSet.clear();
        pieces.clear();
    }

    @Override
    public String toString() {
        // For example "CutLayer 3x2 (450.0x300.0)".
        return "CutLayer " + cols + "x" + rows + " (" + width + "x" + height + ")";
    }
}
