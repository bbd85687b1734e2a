/*
 * Places a CullingActor built from the saveable at the cursor position. Although the brush is
 * scalable and calls initShape, getShape returns null, so the vertices stay null. draw is
 * overridden to do nothing, and reset only zeroes the angle because there is no baseline to
 * restore.
 */
package axl.editor.brushes;

import app.actors.CullingActor;
import app.actors.EditorActor;
import app.editor.io.ExplosionSaveable;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public final class GroupActorBrush extends _BrushItem
{
    public GroupActorBrush()
    {
        super(true);
        initShape();
    }

    @Override
    public EditorActor createActor(float screenX, float screenY, SimulationStage stage, ExplosionSaveable brushSaveable, boolean inBrushPreview)
    {
        return new CullingActor(brushSaveable, screenX, screenY);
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
        return "Group Actor";
    }
}
