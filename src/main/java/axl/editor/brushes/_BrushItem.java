/*
 * Base for editor brushes. It keeps the outline as a flat x,y array relative to the cursor, plus a
 * baseline copy, and provides rotation, scaling, preview drawing and reset on top of it.
 * Subclasses supply the outline through getShape and the placed actor through createActor.
 * initShape must run after the fields that getShape reads are set. activate calls reset, which
 * restores the baseline and zeroes the angle, so rotation and scaling live only in the working
 * array.
 */
package axl.editor.brushes;

import app.actors.EditorActor;
import app.core.ClippedApp;
import app.core.GameApp;
import app.editor.io.ExplosionSaveable;
import axl.stages.SimulationStage;
import geometry.utils.DebugOverlay;
import geometry.utils.GeometryUtils2;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public abstract class _BrushItem implements VertexSource
{
    /**
     * Working outline that setAngle and scale change in place; null when the subclass has no
     * shape.
     */
    private float[] vertices;
    /**
     * Baseline that reset copies back.
     */
    private float[] originalVertices;
    public transient float size;
    transient float angle = 0;
    public BrushMode mode = BrushMode.polygon;

    public _BrushItem(boolean scalable)
    {
        this.scalable = scalable;
    }

    public abstract EditorActor createActor(float worldX, float worldY, SimulationStage stage, ExplosionSaveable brushSaveable, boolean inBrushPreview);

    public final void setAngle(float angle)
    {

        if (vertices != null)
        {
            for (int i = 0; i < vertices.length; i += 2)
            {
                // Rotation is incremental: each point turns by the difference from the stored
                // angle. setAngle(30) followed by setAngle(45) rotates by 30 and then by 15.
                float[] rotatePoint = GeometryUtils2.rotatePoint(vertices[i], vertices[i + 1], angle - this.angle);
                vertices[i] = rotatePoint[0];
                vertices[i + 1] = rotatePoint[1];
            }
            // The angle is stored only when there are vertices, so with a null outline it keeps
            // its old value.
            this.angle = angle;
        }
    }

    enum BrushMode
    {
        polygon, path
    }

    public final float[] getVertices()
    {
        return vertices;
    }

    public final float getAngle()
    {
        return angle;
    }

    /**
     * Fixed at construction; scale does nothing when it is false.
     */
    final public boolean scalable;

    public final void scale(float dx, float dy)
    {
        if (!scalable || vertices == null) return;
        /* scale each point of shape */
        for (int i = 0; i < vertices.length; i += 2)
        {
            // Each coordinate is multiplied by 1 plus the factor, which scales about the local
            // origin. With dx and dy of 0.1, the point (10, 20) becomes (11, 22).
            vertices[i] = vertices[i] + (vertices[i] ) * dx;
            vertices[i + 1] = vertices[i + 1] + (vertices[i + 1] ) * dy;
        }
        // size follows the same relative change, using dx only.
        size = size + (size * dx);
    }

    public void draw(float px, float py, ShapeRenderer shapeRenderer, SimulationStage stage)
    {
        if (vertices != null && vertices.length > 0)
        {
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(1, 1, 1, 0.4f);

            for (int j = 0; j < vertices.length; j += 2)
            {
                // Filled pass: a dot of radius 3 at each vertex, offset by (px, py).
                shapeRenderer.circle(vertices[j] + px, vertices[j + 1] + py, 3);
            }
            shapeRenderer.end();

            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            /* line */
            shapeRenderer.setColor(0, 1, 0, 0.4f);
            // Joins consecutive vertices. The closing edge from the last vertex back to the first
            // is drawn separately after the loop.
            for (int j = 2; j < vertices.length; j += 2)
            {
                shapeRenderer.line(vertices[j - 2] + px, vertices[j - 1] + py, vertices[j] + px, vertices[j + 1] + py);
            }

            float x1 = vertices[0];
            float y1 = vertices[1];
            float x2 = vertices[vertices.length - 2];
            float y2 = vertices[vertices.length - 1];
            shapeRenderer.line(x1 + px, y1 + py, x2 + px, y2 + py);

            shapeRenderer.setColor(0, 1, 0, 0.4f);
            shapeRenderer.end();


            // The shape renderer has been ended first, because the text labels go through the
            // sprite batch.
            ClippedApp.beginBatchAndFlush(GameApp.instance.renderState, GameApp.instance.spriteBatch);

            // Labels sit at 1.3 times each vertex's offset from (px, py), which pushes them
            // outward past the outline.
            DebugOverlay.drawText(GameApp.instance.spriteBatch, "0", px + vertices[0] * 1.3f, py + vertices[1] * 1.3f );
            // Labels vertices 1 to n-2, each read from the previous pair. For 8 floats, j takes 4
            // and 6, labelling vertices 1 and 2, and x2 and y2 end on vertex 3.
            for (int j = 4; j < vertices.length; j += 2)
            {
                float l1 = vertices[j - 2];
                float l2 = vertices[j - 1];
                x2 = vertices[j];
                y2 = vertices[j + 1];
                DebugOverlay.drawText(GameApp.instance.spriteBatch, "" + (j/2-1), px + l1 * 1.3f, py + l2 * 1.3f );
            }
            // x2 and y2 hold the final vertex, set either in the loop or, for outlines of fewer
            // than three points, before it.
            DebugOverlay.drawText(GameApp.instance.spriteBatch, "last", px + x2 * 1.3f, py + y2 * 1.3f );
        }
    }

    public void addOptions(Table toolsTable, Skin uiSkin)
    {
    }

    public void setVertices(float[] vertices)
    {
        this.vertices = vertices;
        // The given array becomes the working copy and its clone becomes the baseline. Passing
        // null throws a NullPointerException at the clone.
        this.originalVertices = this.vertices.clone();

    }

    public void reset()
    {
        angle = 0;
        if (originalVertices != null)
        {
            // Restoring from a clone keeps the baseline untouched for the next reset.
            vertices = originalVertices.clone();
        }
    }

    public boolean isPlaceable(SimulationStage simulationStage)
    {
        return true;
    }

    final public void initShape()
    {
        // getShape is called twice so that the two fields are separate arrays, and in-place edits
        // to the vertices cannot reach the baseline.
        this.originalVertices = getShape();
        this.vertices = getShape();
    }

    public void activate(SimulationStage simulationStage)
    {
        reset();
    }
}
