/*
 * Places a DelegatingActor built directly from the saveable at the given coordinates. The brush is
 * not scalable and never calls initShape, so its vertices stay null and the inherited draw and
 * scale do nothing.
 */
package axl.editor.brushes;

import app.actors.DelegatingActor;
import app.actors.EditorActor;
import app.editor.io.ExplosionSaveable;
import axl.stages.SimulationStage;

public final class ComponentGroupBrush extends _BrushItem
{
    public ComponentGroupBrush()
    {
        super(false);
    }

    @Override
    public EditorActor createActor(float screenX, float screenY, SimulationStage stage, ExplosionSaveable brushSaveable, boolean inBrushPreview)
    {
        return new DelegatingActor(brushSaveable, screenX, screenY);
    }

    @Override
    public float[] getShape(){
        return null;
    }

    @Override
    public String toString()
    {
        return "Group Actor Componentable";
    }
}
