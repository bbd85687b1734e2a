/*
 * Places a ParallaxGroupActor built from the saveable at the cursor position. initShape is called,
 * but getShape returns null, so there is no outline to scale or rotate. draw is emptied so nothing
 * is previewed, and reset just returns the angle to zero.
 */
package axl.editor.brushes;

import app.actors.EditorActor;
import app.actors.ParallaxGroupActor;
import app.editor.io.ExplosionSaveable;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public final class GroupActorFxBrush extends _BrushItem
{
    public GroupActorFxBrush()
    {
        super(true);
        initShape();

    }

    @Override
    public EditorActor createActor(float screenX, float screenY, SimulationStage stage, ExplosionSaveable brushSaveable, boolean inBrushPreview)
    {
        return new ParallaxGroupActor(brushSaveable, screenX, screenY);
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
        return "Group Actor FX";
    }
}
