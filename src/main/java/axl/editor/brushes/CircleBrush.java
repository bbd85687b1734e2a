/*
 * Builds a regular polygon that approximates a circle from radius and side count, and places an
 * actor that carries that polygon as geometry. The constructor stores both values before
 * initShape, because initShape calls getShape, which reads them. The two sliders added in
 * addOptions write radius and sides back and call initShape again, so the previewed outline stays
 * in step with the controls.
 */
package axl.editor.brushes;

import app.actors.DefaultActor;
import app.actors.EditorActor;
import game.components.ComponentGeometry;
import app.core.ProjectManager;
import app.editor.io.ExplosionSaveable;
import axl.stages.SimulationStage;
import geometry.utils.GeometryUtils2;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.math.Vector2;

public final class CircleBrush extends _BrushItem
{
    transient float radius;
    transient int sides;

    public CircleBrush(float radius, int sides, boolean scalable)
    {
        super(scalable);
        this.radius = radius;
        this.sides = sides;
        initShape();
    }

    @Override
    public EditorActor createActor(float screenX, float screenY, SimulationStage stage, ExplosionSaveable brushSaveable, boolean inBrushPreview)
    {
        DefaultActor actor = (DefaultActor) ProjectManager.getCurrentProject().getLogic().createActor(screenX,
                screenY,
                brushSaveable,
                stage);

        if (!inBrushPreview)
        {
            // Only a real placement attaches geometry; a preview actor gets none. The current
            // working vertices are used, so any rotation or scaling applied to the brush is kept.
            brushSaveable.addComponent(new ComponentGeometry(getVertices()));
        }

        return actor;
    }


    @Override
    public void draw(float px, float py, ShapeRenderer shapeRenderer, SimulationStage stage)
    {
        super.draw(px, py, shapeRenderer, stage);
    }

    @Override
    public void addOptions(Table toolsTable, Skin uiSkin)
    {
        super.addOptions(toolsTable, uiSkin);

        /* radius */
        RadiusSlider radiusSlider = new RadiusSlider(this, toolsTable, uiSkin, "Radius");
        /* sides */
        SidesSlider sidesSlider = new SidesSlider(this, toolsTable, uiSkin, "Sides");
    }

    @Override
    public float[] getShape()
    {
        Vector2 center = new Vector2(0, 0);
        // Centred on the origin so that draw can offset each vertex by the cursor position.
        return GeometryUtils2.circlePolygon(sides, center, radius);
    }

    @Override
    public String toString()
    {
        // The label depends on the scalable flag given to the constructor.
        if (!scalable)
            return "Player(Opt) r" + radius + ", s" + sides;
        else
            return "Actor + Circle geometry[" + sides + "]";
    }
}
