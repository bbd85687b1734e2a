/*
 * Simulation stage for StageLogic that pins the camera. After each base update and debug draw,
 * unless ClippedApp.warnIfNotLoaded is set, it moves the camera to (500, 500) and updates it.
 */
package gamelogic.stage;

import app.core.ClippedApp;
import app.editor.io.Savefile;
import app.render.DebugDrawer;
import app.render.RenderContext;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

final class StageLogicStage extends SimulationStage {
    final StageLogic logic;
    StageLogicStage(final StageLogic stageLogic, final Savefile savefile) {
        super(savefile);
        logic = stageLogic;
    }

    @Override
    public final void updateAndDebugDraw(final float delta, final SpriteBatch batch, final RenderContext renderContext, final ShapeRenderer shapeRenderer, final BitmapFont font, final DebugDrawer debugDrawer) {
        super.updateAndDebugDraw(delta, batch, renderContext, shapeRenderer, font, debugDrawer);
        if (!ClippedApp.warnIfNotLoaded) {
            // This runs after the super call, so it overrides any camera movement the base update
            // made in the same frame.
            getCamera().position.set(500.0F, 500.0F, 0.0F);
            // Passing true also recomputes the frustum, along with the projection and view
            // matrices.
            getCamera().update(true);
        }
    }


}
