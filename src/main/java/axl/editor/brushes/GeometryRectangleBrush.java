/*
 * Places an actor with an axis-aligned rectangle outline, 80 by 80 by default and centred on the
 * origin, attached as its geometry.
 */
package axl.editor.brushes;

import app.actors.EditorActor;
import game.components.ComponentGeometry;
import app.core.ProjectManager;
import app.editor.io.ExplosionSaveable;
import axl.stages.SimulationStage;

public final class GeometryRectangleBrush extends _BrushItem
{
    protected transient float width = 80, height = 80;

    public GeometryRectangleBrush()
    {
        super(true);
        // Field initialisers have already run at this point, so getShape sees the default width
        // and height.
        initShape();
    }

    @Override
    public EditorActor createActor(float screenX, float screenY, SimulationStage stage, ExplosionSaveable brushSaveable, boolean inBrushPreview)
    {
        if (!inBrushPreview)
        {
            // Geometry is added and onLoad runs before the project logic creates the actor, so the
            // actor receives a saveable that already holds its geometry.
            brushSaveable.addComponent(new ComponentGeometry(getVertices()));
            brushSaveable.onLoad(stage);
        }

        return ProjectManager.getCurrentProject().getLogic().createActor(
                screenX,
                screenY,
                brushSaveable,
                stage);
    }

    @Override
    public float[] getShape()
    {
        // Four corners in sequence; with 80 by 80 they are (40,-40), (-40,-40), (-40,40), (40,40).
        return new float[]{
                +width / 2f, -height / 2f,
                -width / 2f, -height / 2f,
                -width / 2f, +height / 2f,
                +width / 2f, +height / 2f
        };
    }

    @Override
    public String toString()
    {
        return "Actor + Geometry Rectangle";
    }
}
