/*
 * Actor that draws the HUD on top of a BeeScene: the holes, then combo, bonus, score, high-score
 * and optional ranking text. Each text is drawn twice through drawText, first in dark blue and
 * then in light pink, with different scale and trailing arguments for each layer. Strings come
 * from the scene and from the OuchGameMode owner. The owner's static showRanking flag decides
 * whether the ranking block and the rank circle appear. Nothing is drawn when the stage is not a
 * BeeScene.
 */
package gamelogic.ouch;

import app.actors.DefaultActor;
import app.actors.EditorActor;
import app.core.GameApp;
import app.editor.io.ExplosionSaveable;
import app.render.RenderContext;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

final class HudOverlayActor extends DefaultActor {

  final OuchGameMode owner;

  final SimulationStage stage3;


  HudOverlayActor(OuchGameMode owner, ExplosionSaveable data, SimulationStage stage) {
    super(data);
    this.owner = owner;
    this.stage3 = stage;
  }

  @Override
  public final void updateActions(float delta) {
    super.updateActions(delta);
  }

  @Override
  public final void drawCustom(RenderContext context, float alphaBatch, ShapeRenderer target,
                               SpriteBatch batch, PolygonSpriteBatch auxPolyBatch) {
    super.drawCustom(context, alphaBatch, target, batch, auxPolyBatch);
    if (stage3 instanceof BeeScene) {
      BeeScene beeScene = (BeeScene) stage3;

      // Prepares the shared sprite batch before any hole or text is drawn.
      GameApp.beginBatchAndFlush(GameApp.instance.renderState, GameApp.instance.spriteBatch);
      for (HoleInTheWall hole : beeScene.holes) {
        // The tint is set before each hole: grey scaled by global brightness, with full alpha.
        // Holes still flagged removed draw nothing.
        GameApp.instance.spriteBatch.setColor(1f * BeeScene.brightness, 1f * BeeScene.brightness, 1f * BeeScene.brightness, 1);
        hole.render(GameApp.instance.spriteBatch, beeScene);
      }

      //Draw scoring text
      EditorActor panel = beeScene.virtualGroupActor.getChildren().get(0);
      float xPos = 50;
      float yPos = 120;

      float scalingConstant = .1f;

      // 59/85/139 over 255 is the dark blue first layer of each pair; 209/189/189 is the lighter
      // second layer.
      float rValue = 59f / 255f;
      float gValue = 85f / 255f;
      float bValue = 139f / 255f;
      float shadowDelta = -1f;
      // The two combo calls differ only in colour, shadowDelta and the tenth argument.
      beeScene.drawText(beeScene.comboText, xPos, yPos, scalingConstant, rValue, gValue, bValue, shadowDelta, 2f, .5f, false);

      rValue = 209f / 255f;
      gValue = 189f / 255f;
      bValue = 189f / 255f;
      shadowDelta = 0f;
      beeScene.drawText(beeScene.comboText, xPos, yPos, scalingConstant, rValue, gValue, bValue, shadowDelta, shadowDelta, .5f, false);

      // The bonus pair appears only while bonus is positive, at (-246, 190).
      if (beeScene.bonus > 0) {
        xPos = -246;
        yPos = 190;
        scalingConstant = .1f;
        rValue = 59f / 255f;
        gValue = 85f / 255f;
        bValue = 139f / 255f;
        shadowDelta = -1f;
        beeScene.drawText(beeScene.bonusText, xPos, yPos, scalingConstant, rValue, gValue, bValue, shadowDelta, 2f, 1f, false);

        rValue = 209f / 255f;
        gValue = 189f / 255f;
        bValue = 189f / 255f;
        shadowDelta = 0f;
        beeScene.drawText(beeScene.bonusText, xPos, yPos, scalingConstant, rValue, gValue, bValue, shadowDelta, shadowDelta, 1f, false);
      }

      //Draw score text
      xPos = 35;
      yPos = 100;
      // The score's first layer uses scale 0.2; its second layer uses 0.1.
      scalingConstant = .2f;
      rValue = 59f / 255f;
      gValue = 85f / 255f;
      bValue = 139f / 255f;
      shadowDelta = -6.5f;
      beeScene.drawText(beeScene.scoreText, xPos, yPos, scalingConstant, rValue, gValue, bValue, shadowDelta, 6.5f, 1.8f, false);

      scalingConstant = .1f;
      rValue = 209f / 255f;
      gValue = 189f / 255f;
      bValue = 189f / 255f;
      shadowDelta = -6f;
      beeScene.drawText(beeScene.scoreText, xPos, yPos, scalingConstant, rValue, gValue, bValue, shadowDelta, 3f, 1.8f, false);

      //Draw high score text
      xPos = 35;
      yPos = 100;
      scalingConstant = .1f;
      rValue = 59f / 255f;
      gValue = 85f / 255f;
      bValue = 139f / 255f;
      shadowDelta = -2f;
      beeScene.drawText(owner.highScoreLabel, xPos, yPos, scalingConstant, rValue, gValue, bValue, shadowDelta, -108f, .6f, false);

      rValue = 209f / 255f;
      gValue = 189f / 255f;
      bValue = 189f / 255f;
      shadowDelta = 0f;
      beeScene.drawText(owner.highScoreLabel, xPos, yPos, scalingConstant, rValue, gValue, bValue, shadowDelta, -110f, .6f, false);

      //Draw high score value
      scalingConstant = .3f;
      rValue = 59f / 255f;
      gValue = 85f / 255f;
      bValue = 139f / 255f;
      shadowDelta = 0f;
      // The value pair reuses the x and y of the high-score label and differs only in its scale
      // and trailing arguments.
      beeScene.drawText(owner.scoreValue, xPos, yPos, scalingConstant, rValue, gValue, bValue, shadowDelta, -138f, .9f, false);

      scalingConstant = .1f;
      rValue = 209f / 255f;
      gValue = 189f / 255f;
      bValue = 189f / 255f;
      shadowDelta = 0f;
      beeScene.drawText(owner.scoreValue, xPos, yPos, scalingConstant, rValue, gValue, bValue, shadowDelta, -140f, .9f, false);

      // The ranking block and the rank circle's visibility follow the static showRanking flag,
      // checked every frame.
      if (OuchGameMode.showRanking) {
        float rankingXPos = 0;
        if (beeScene.rankCircleActor != null) {
          beeScene.rankCircleActor.setVisible(true);
          // The rank value sits 200 left of the rank circle, or at x 0 when there is no circle.
          // For example, a circle at x 350 puts it at 150.
          rankingXPos = -200f + beeScene.rankCircleActor.getX();
        }

        yPos = -320;
        xPos = -260;
        scalingConstant = 1;
        rValue = 59f / 255f;
        gValue = 85f / 255f;
        bValue = 139f / 255f;
        shadowDelta = 10f;
        beeScene.drawText(owner.rankLabel, xPos, yPos, scalingConstant, rValue, gValue, bValue, shadowDelta, 25, .5f, false);
        scalingConstant = .1f;
        rValue = 209f / 255f;
        gValue = 189f / 255f;
        bValue = 189f / 255f;
        shadowDelta = 10f;
        beeScene.drawText(owner.rankLabel, xPos, yPos, scalingConstant, rValue, gValue, bValue, shadowDelta, 25, .5f, false);

        yPos = -320;
        xPos = rankingXPos;
        scalingConstant = 1f;
        rValue = 59f / 255f;
        gValue = 85f / 255f;
        bValue = 139f / 255f;
        shadowDelta = 0f;
        // Only the rank value pair passes true as the last argument.
        beeScene.drawText(owner.scoreDisplay, xPos, yPos, scalingConstant, rValue, gValue, bValue, shadowDelta, 0f, 1.3f, true);

        scalingConstant = .1f;
        rValue = 209f / 255f;
        gValue = 189f / 255f;
        bValue = 189f / 255f;
        shadowDelta = 0f;
        beeScene.drawText(owner.scoreDisplay, xPos, yPos, scalingConstant, rValue, gValue, bValue, shadowDelta, 0f, 1.3f, true);
      } else if (beeScene.rankCircleActor != null) {
        beeScene.rankCircleActor.setVisible(false);
      }
    }
  }
}
