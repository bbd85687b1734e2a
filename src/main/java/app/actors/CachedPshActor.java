/*
 * An editor actor that draws a prebuilt polygon region, looked up by name when the actor is
 * attached to a stage. attachToStage reads the "pshName" definition, finds its filename in the
 * asset atlas name map and wraps the region in a PolygonSprite. drawCustom then draws the base
 * content, flushes the sprite batch and draws that sprite with the actor's own position, scale and
 * rotation. Nothing cached appears until attachToStage has run; onReset drops the sprite.
 */
package app.actors;

import app.core.ClippedApp;
import app.core.GameApp;
import app.render.PolygonRegion;
import app.render.PolygonSprite;
import app.render.RenderContext;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import app.editor.io.DefinitionPsh;
import app.editor.io.ExplosionSaveable;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.GdxRuntimeException;

public final class CachedPshActor extends EditorActor {

    //----------------------
    // TRANSIENT

    public transient PolygonRegion cachedRegion;
    /**
     * Built from cachedRegion in attachToStage; being transient, it is rebuilt on each attach
     * rather than saved with the actor.
     */
    public transient PolygonSprite cachedRenderer;

    //----------------------
    // CONS

    public CachedPshActor(ExplosionSaveable save) {
        super(save);
    }

    //-----------------
    // LIFECYCLE

    @Override
    public final void onReset() {
        super.onReset();
        cachedRenderer = null;
    }

    @Override
    public final void attachToStage(SimulationStage stage) {
        super.attachToStage(stage);

        // The cast fails if something other than a DefinitionPsh is stored under "pshName"; when
        // there is no definition, nothing is cached and drawCustom draws nothing.
        final DefinitionPsh psh = (DefinitionPsh) saveData.getProperties().getDefinition("pshName");

        if (psh != null) {
            //pshregion data
            this.cachedRegion = ClippedApp.instance.assets.atlasNames.get(psh.mPshFilename, null);
            if (this.cachedRegion == null) {
                // warnIfNotLoaded picks between a message, after which the actor carries on with a
                // null region and draws nothing, and a hard failure.
                if (ClippedApp.warnIfNotLoaded) {
                    StageEditor.instance.showSystemMessage("Cannot find cached region psh\nUUID:" + saveData.getUUID() + "\nowner:" + toString());
                } else {
                    throw new GdxRuntimeException("cached region not found! :" + psh.mPshFilename);
                }
            } else {
                //yes, cache found. Prepare a render binding.
                this.cachedRenderer = new PolygonSprite(this.cachedRegion);
            }
        }
    }

    @Override
    public final void buildProperties(final Table parentPropertyTable, final Skin skin) {
        super.buildProperties(parentPropertyTable, skin);
    }

    @Override
    public final void drawCustom(RenderContext ctx, float parentTransform, ShapeRenderer sr, SpriteBatch batch, PolygonSpriteBatch ppb) {
        if (this.cachedRegion != null) {
            super.drawCustom(ctx, parentTransform, sr, batch, ppb);
            //we clear the batch before the cached region is drawn
            GameApp.endBatchAndFlush(ctx, batch);
            //sync the renderer with this containing color and transformation for this cached render data.
            this.cachedRenderer.setPosition(positionX, positionY);
            this.cachedRenderer.setScale(scaleX, scaleY);
            this.cachedRenderer.setRotation(rotation);
            // Outside editor mode the sprite is stretched to the main component's w and h; in
            // editor mode it keeps the size it got from the region at construction.
            if (!ClippedApp.instance.editorMode) {
                cachedRenderer.setSize(saveData.mComponentMain.w, saveData.mComponentMain.h);
            }
            //draw the cached region with the synced transformation
            this.cachedRenderer.draw(ctx);
        }
    }
}
