/*
 * Abstract base for drawing components: both draw overloads defer to the base class and then
 * increment a static renderCalls counter shared by all renderable components. Each instance owns a
 * render definition for its attachment; the editor UI is built from it, loading recreates it if it
 * is null, and after all components have loaded, the attachment's texture instance is set to null.
 */
package game.components;

import axl.editor.brushes._BrushItem;
import app.editor.EditorTable;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionRender;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.render.Morphable;
import app.render.RenderContext;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.actors.EditorActor;

/**
 *
 * Base object renderable component
 */
public abstract class RenderableComponent extends DefinitionComponent {

    /**
     * Global count of draw calls across all renderable components; nothing here resets it, and it
     * is excluded from saving.
     */
    public transient static int renderCalls = 0;
    public DefinitionRender mDefinitionRenderOptionsAttachment = new DefinitionRender();

    @Override
    public void draw(float x, float y, float scX, float scY, float rot,
            float prog, RenderContext ctx, float parentAlpha,
            ShapeRenderer shape, SpriteBatch batch, Camera cam) {
        super.draw(x, y, scX, scY, rot, prog, ctx, parentAlpha, shape, batch,
                cam);

        // Counted only after the base draw has run.
        RenderableComponent.renderCalls++;
    }

    @Override
    public void draw(RenderContext ctx, float parentAlpha, ShapeRenderer shape,
            SpriteBatch batch, Camera cam) {
        super.draw(ctx, parentAlpha, shape, batch, cam);
        RenderableComponent.renderCalls++;
    }

    /**
     * Default: no morphables; subclasses that have them override this.
     */
    public Morphable getMorphables() {
        return null;
    }

    @Override
    public void onCreateComponentUI(EditorTable context, Skin skin,
            EditorActor parent) {
        this.mDefinitionRenderOptionsAttachment.createUI(context, skin, parent,
                null);
    }

    @Override
    public boolean onLoadComponent(EditorActor parent, SimulationStage world,
            boolean b, ExplosionSaveable exportedActor, _BrushItem brush,
            Savefile file) {
        // Recreated when null so the UI and post-load code, which dereference it without checks,
        // can run.
        if (this.mDefinitionRenderOptionsAttachment == null) {
            this.mDefinitionRenderOptionsAttachment = new DefinitionRender();
        }
        return super
                .onLoadComponent(parent, world, b, exportedActor, brush, file);
    }

    @Override
    public void onPostLoadAllComponents(ExplosionSaveable exportedActor,
            SimulationStage world) {
        super.onPostLoadAllComponents(exportedActor, world);
        // The broad catch ignores any failure in this chain, not only a missing link, and
        // post-load then carries on.
        try {
            this.mDefinitionRenderOptionsAttachment.getMaterial().getTexture()
                    .setTextureInstance(null);
        } catch (Exception e) {
            // material or texture may be missing
        }
    }
}
