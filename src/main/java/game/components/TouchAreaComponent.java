/*
 * An editor component that holds a touch-area size, column count, padding and render type, and in
 * development builds outlines a box around each tween actor in its list. onLoadComponent creates
 * the list and releaseHandles sets it to null. draw only outlines while the list exists, so boxes
 * appear between those two calls. getActorsArray exposes the list itself, not a copy, so callers
 * can add actors. onCreateComponentUI builds one editor row per editable field, and each row
 * writes straight into this component's fields.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.TweenActor;
import app.core.ClippedApp;
import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.EditorTable;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import app.editor.io.ProjectBuildMode;
import app.editor.io.Savefile;
import app.render.RenderContext;
import app.render.RenderType;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

@SuppressWarnings("WeakerAccess")
public class TouchAreaComponent extends DefinitionComponent
{
    /**TWEEN ACTORS**/
    transient Array<TweenActor> actorsArray;

    /**EDITABLE vars**/
    public float touchwidth = 32f, touchheight = 32f;
    /**
     * This is the column count; its editor slider limits it to whole values from 0 to 10.
     */
    public int cols = 3;
    public float padX = 0f;
    public float padY = 0f;

    /**
     * The field is package-private, so RenderTypeProperty in this package can read and set it
     * directly.
     */
    RenderType renderType = RenderType.classic;

    @Override
    public Array<Class<? extends DefinitionComponent>> checkRequirements()
    {
        // This returns a new empty array, so the component declares no required components.
        return new Array<>();
    }

    @Override
    public void draw(RenderContext renderContext, float delta, ShapeRenderer shapeRenderer, SpriteBatch batch, Camera camera)
    {
        super.draw(renderContext, delta, shapeRenderer, batch, camera);
        // Outlines are drawn only when ClippedApp.warnIfNotLoaded is set, the actor list is
        // non-null and the project is in development build mode.
        if (ClippedApp.warnIfNotLoaded)
        {
            if (actorsArray != null && ProjectManager.currentProject.mProjectBuildMode == ProjectBuildMode.DEVELOPMENT)
            {
                GameApp.endBatchAndFlushAfter(renderContext, batch);
                // The current shape colour is copied here and restored after the loop, so the red
                // used for outlines does not carry into later drawing.
                Color c = shapeRenderer.getColor().cpy();
                shapeRenderer.setProjectionMatrix(camera.combined);
                shapeRenderer.setColor(1f, 0f, 0f, 1f);
                for (TweenActor tweenActor : actorsArray)
                {
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                    // Each box is centred on the actor's position. With the default 32 by 32 size
                    // and an actor at (100, 50), the rectangle spans x 84 to 116 and y 34 to 66.
                    shapeRenderer.rect(tweenActor.getX() - touchwidth / 2f, tweenActor.getY() - touchheight / 2f, touchwidth, touchheight);
                    shapeRenderer.end();
                }
                shapeRenderer.setColor(c);
            }
        }
    }

    @Override
    public void drawComponentDebug(SimulationStage simulationStage, ShapeRenderer shapeRenderer, Color color, float delta)
    {
        super.drawComponentDebug(simulationStage, shapeRenderer, color, delta);
    }

    public Array<TweenActor> getActorsArray()
    {
        return actorsArray;
    }

    @Override
    public void onCreateComponentUI(EditorTable root, Skin skin, EditorActor componentHolder)
    {
        new RenderTypeProperty(this, root, skin, RenderType.class, "RenderType");
        new TouchWidthProperty(this, root, skin, "touch width");
        new TouchHeightProperty(this, root, skin, "touch height");
        new ColsProperty(this, root, skin, "cols");
        new PadXProperty(this, root, skin, "Padding X");
        new PadYProperty(this, root, skin, "Padding Y");
    }

    @Override
    public boolean onLoadComponent(EditorActor actorThatThisComponentIsAddedTo, SimulationStage stage, boolean forceClone, ExplosionSaveable saveableData, _BrushItem editor, Savefile objSemantics)
    {
        // A fresh empty list on every load drops actors from any earlier load, and it exists
        // before the superclass load runs.
        actorsArray = new Array<>();
        return super.onLoadComponent(actorThatThisComponentIsAddedTo, stage, forceClone, saveableData, editor, objSemantics);
    }

    @Override
    public void releaseHandles()
    {
        super.releaseHandles();
        // Setting the list to null after the superclass release turns off the outlines in draw
        // until the next load.
        actorsArray = null;
    }
}
