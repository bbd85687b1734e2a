/*
 * Hands placement entirely to the current project's logic createActor and adds no geometry,
 * whether in preview or not. The constructor passes scalable false and never calls initShape, so
 * the inherited draw shows nothing.
 */
package axl.editor.brushes;

import app.actors.EditorActor;
import app.core.ProjectManager;
import app.editor.io.ExplosionSaveable;
import axl.stages.SimulationStage;

public final class GameObjectBrush extends _BrushItem
{
    public GameObjectBrush()
    {
        super(false);
    }

    @Override
    public EditorActor createActor(float screenX, float screenY, SimulationStage stage, ExplosionSaveable brushSaveable, boolean inBrushPreview)
    {
        return ProjectManager.getCurrentProject().getLogic().createActor(
                screenX,
                screenY,
                brushSaveable,
                stage);
    }

    @Override
    public float[] getShape()
    {
        return null;
    }

    @Override
    public String toString()
    {
        return "Actor game Object";
    }
}
