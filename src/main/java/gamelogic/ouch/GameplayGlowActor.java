/*
 * Actor that draws a BeeScene's glow layer and then the scene's virtual group twice; it does
 * nothing extra on other stages. Each frame it eases the shared glowAlpha on OuchGameMode toward a
 * cap that depends on the scenario. It then draws a background glow, additive halos on visible
 * children and a belly marker. Finally it restores normal blending and renders the virtual group
 * first with glowPass set and then without. Its updateActions also advances the virtual group's
 * actions.
 */
package gamelogic.ouch;

import app.actors.DefaultActor;
import app.actors.EditorActor;
import app.core.GameApp;
import app.editor.io.ExplosionSaveable;
import app.render.RenderContext;
import axl.scenarios.ScenarioType;
import axl.stages.SimulationStage;
import axl.stages.StageManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

final class GameplayGlowActor extends DefaultActor {

  final OuchGameMode owner;

  /**
   * Stage given at construction; every BeeScene check tests its runtime type.
   */
  final SimulationStage stage2;


  GameplayGlowActor(OuchGameMode owner, ExplosionSaveable data, SimulationStage stage) {
    super(data);
    this.owner = owner;
    this.stage2 = stage;
  }

  @Override
  public final void updateActions(float delta) {
    super.updateActions(delta);
    if (stage2 instanceof BeeScene) {
      BeeScene beeScene = (BeeScene) stage2;
      beeScene.virtualGroupActor.updateActions(delta);
    }
  }

  @Override
  public final void drawCustom(RenderContext context, float alphaBatch, ShapeRenderer target,
                               SpriteBatch batch, PolygonSpriteBatch auxPolyBatch) {
    super.drawCustom(context, alphaBatch, target, batch, auxPolyBatch);
    if (stage2 instanceof BeeScene) {
      BeeScene beeScene = (BeeScene) stage2;
      // The cap is 0.4 in general and 0.15 in GAMEPLAY0.
      float maxGlow = 0.4f;
      if (StageManager.getCurrentScenario().tp == ScenarioType.GAMEPLAY0)
        maxGlow = 0.15f;
      // glowAlpha moves toward the cap at 0.5 per second and is clamped there. For example, from
      // 0.1 toward 0.4 at 1/60 s frames it gains about 0.0083 per frame and reaches the cap in
      // about 36 frames. At the cap, the else branch subtracts and the clamp restores it, so the
      // value stays put.
      if (owner.glowAlpha < maxGlow) {
        owner.glowAlpha += .5f * Gdx.graphics.getDeltaTime();
        if (owner.glowAlpha > maxGlow) owner.glowAlpha = maxGlow;
      } else {
        owner.glowAlpha -= .5f * Gdx.graphics.getDeltaTime();
        if (owner.glowAlpha < maxGlow) owner.glowAlpha = maxGlow;
      }
      GameApp.beginBatchAndFlush(GameApp.instance.renderState, GameApp.instance.spriteBatch);
      final float colorRCoef = 1f;
      final float colorGCoef = 1f;
      final float colorBCoef = 1f;
      // Each colour channel is scaled by the global brightness; alpha comes from the eased glow
      // value.
      batch.setColor(colorRCoef * BeeScene.brightness, colorGCoef * BeeScene.brightness, colorBCoef * BeeScene.brightness, owner.glowAlpha);

      float width = beeScene.glowRegion.getRegionWidth();
      float height = beeScene.glowRegion.getRegionHeight();
      // TUTORIAL1 draws the glow at half scale, 300 right of and 270 above the background. Other
      // scenarios draw it at full scale, 500 below the background. Both rotate it by 5 degrees.
      if (StageManager.getCurrentScenario().tp.equals(ScenarioType.TUTORIAL1))
        batch.draw(beeScene.glowRegion, 300f + (beeScene.backgroundActor.getX() + -width / 2), (beeScene.backgroundActor.getY() + 270f) + -height / 2f, -width / 2, -height / 2f, width, height, .5f, .5f, 5f);
      else
        batch.draw(beeScene.glowRegion, (beeScene.backgroundActor.getX() + -width / 2), (beeScene.backgroundActor.getY() + -500f) + -height / 2f, -width / 2, -height / 2f, width, height, 1f, 1f, 5f);

      // Additive blending holds until the flush below, so halos brighten what lies beneath instead
      // of covering it.
      batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
      batch.setColor(0.9f, 1f, 0.3f, 0.2f);
      for (EditorActor actor : beeScene.virtualGroupActor.getChildren()) {
        // Only visible children get a 150 pixel halo. The -75 offset centres it on the actor.
        if (!actor.isVisible())
          continue;
        float rectX = actor.getX() + beeScene.backgroundActor.getX() + -75f;
        // The child's y is shifted by the background's y minus the background's saved main
        // transform y.
        float rectY = (actor.getY() + beeScene.backgroundActor.getY() - beeScene.backgroundActor.saveData.mComponentMain.transform.y) + -75f;
        batch.draw(beeScene.glowRegion, rectX, rectY, -75f, -75f, 150, 150, 1f, 1f, 0);
      }
      batch.setColor(0.1f, 1f, 0.9f, 0.1f);
      // A fixed 220-pixel cyan glow, placed 240 above the background's adjusted y.
      batch.draw(beeScene.glowRegion, (beeScene.backgroundActor.getX() + -75f), (beeScene.backgroundActor.getY() - beeScene.backgroundActor.saveData.mComponentMain.transform.y + 240f), -110f, -110f, 220, 220, 1f, 1f, 0);

      // While drawnThisFrame is set, the belly marker shrinks to 1 pixel and keeps the previous
      // colour. Otherwise it is 200 pixels and red, with alpha equal to half the scene energy
      // (energy 0.6 gives 0.3).
      float holeSize = 200f;
      if (beeScene.bellyActor != null) {
        if (beeScene.drawnThisFrame)
          holeSize = 1f;
        else
          batch.setColor(1f, 0.1f, 0.1f, 0.5f * beeScene.energy);
        batch.draw(beeScene.glowRegion, -holeSize / 2f + beeScene.bellyActor.getX(), -holeSize / 2f + beeScene.bellyActor.getY(), -holeSize / 2f, -holeSize / 2f, holeSize, holeSize, 1f, 1f, 0);
      }

      // The flush submits the additive draws before the blend function changes back. The tint is
      // then reset to white for the group passes.
      batch.flush();
      batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
      batch.setColor(1, 1, 1, 1);

      // first pass draws the glow variant, second pass the regular actors
      beeScene.glowPass = true;

      beeScene.virtualGroupActor.drawCustom(context, alphaBatch, target, batch, auxPolyBatch);

      // glowPass stays false after this call, so any later draw of the group uses the regular
      // look.
      beeScene.glowPass = false;
      beeScene.virtualGroupActor.drawCustom(context, alphaBatch, target, batch, auxPolyBatch);

    }
  }
}
