/*
 * Places an ActorGroup built from the saveable at the cursor position. The brush is scalable and
 * runs initShape, yet getShape yields null, so the vertices remain null. draw does nothing, and
 * reset only clears the angle because there are no baseline vertices.
 */
package axl.editor.brushes;

import app.actors.ActorGroup;
import app.actors.EditorActor;
import app.editor.io.ExplosionSaveable;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public final class PolyGroupBrush extends _BrushItem
{
    public PolyGroupBrush()
    {
        super(true);
        initShape();

    }

    @Override
    public EditorActor createActor(float screenX, float screenY, SimulationStage stage, ExplosionSaveable brushSaveable, boolean inBrushPreview)
    {
        return new ActorGroup(brushSaveable, screenX, screenY);
    }

    @Override
    public void draw(float px, float py, ShapeRenderer shapeRenderer, SimulationStage stage)
    {
    }

    @Override
    public float[] getShape()
    {
        return null;
    }

    @Override
    public void reset()
    {
        super.reset();
    }

    @Override
    public String toString()
    {
        return "Group Actor (PolyGroup)";
    }
}
