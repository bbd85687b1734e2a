/*
 * Ball actor base that carries an optional Spine effect. Each act step pins the effect to the
 * physics body, rescales it and advances it, and draw renders it through the auxiliary polygon
 * batch. dispose returns the effect to the shared pool only when ownsEffect is set. When the body
 * is destroyed by anything other than an editor tool, a new explosion animation is taken from the
 * pool and placed where the body was.
 */
package gamelogic.editortools;

import app.actors.TweenActor;
import app.actors.EditorActor;
import axl.ball.BallActor;
import app.core.GameApp;
import app.editor.EditorTable;
import app.spine.SpineAnimation;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * Actor that keeps an animation attached to its body position and spawns an explosion when its body is destroyed.
 */
public abstract class EffectSensorable extends BallActor {

  public EffectSensorable() {
    super();
  }

  public EffectSensorable(Fixture fixture, Body body, TweenActor owner, Integer type, SimulationStage stage) {
    super(fixture, body, owner, type, stage);
  }

  /**
   * Null until something assigns it; act and dispose skip it while it is null.
   */
  protected SpineAnimation effect;

  /**
   * Only when true is the effect released back to auxiliaryResource on dispose. When false,
   * dispose leaves the animation alone.
   */
  boolean ownsEffect = false;

  /**
   * Always next to the physics body
   */
  @Override
  public void actSensorable(float delta, SimulationStage stage) {
    super.actSensorable(delta, stage);
    if (effect != null) {
      // Scale is rebuilt every frame: a fixed base of 0.07, then multiplied by the actor's current
      // scale through setRelativeScale.
      effect.baseScale = 0.07f;
      effect.setRelativeScale(mCurrentScaleX, mCurrentScaleY);
      // The body position is in meters; multiplying by pixelsPerMeter gives stage pixels. For
      // example, 2.5 m at 100 px/m lands at 250 px.
      effect.setPosition(getBody().getPosition().x * stage.pixelsPerMeter, getBody().getPosition().y * stage.pixelsPerMeter);
      effect.update(delta);
    }
  }

  @Override
  public void dispose() {
    // The effect is released and cleared before super.dispose runs.
    if (ownsEffect && effect != null) {
      GameApp.instance.auxiliaryResource.releaseAnimation(effect);
      effect = null;
    }
    super.dispose();
  }

  @Override
  public void drawInPolyBatch(SpriteBatch batch, SkeletonRenderer polyGonRenderer, PolygonSpriteBatch auxPolyBatch, SimulationStage stage) {
    super.drawInPolyBatch(batch, polyGonRenderer, auxPolyBatch, stage);
    // Draws unless the effect is both marked for removal and active.
    if (!effect.markedForRemoval || !effect.active)
      effect.draw(auxPolyBatch, polyGonRenderer);
  }

  @Override
  public void onCreateEditorProperties(EditorTable table, EditorActor actor, Skin skin) {
    super.onCreateEditorProperties(table, actor, skin);
  }

  @Override
  public void onDestroyBody(SimulationStage stage, boolean requestedByEditorTool) {
    super.onDestroyBody(stage, requestedByEditorTool);
    // Removals requested by an editor tool get no explosion; any other destruction spawns one.
    if (!requestedByEditorTool) {
      SpineAnimation animation = GameApp.instance.auxiliaryResource.obtainAnimation("explosions", true);
      animation.animationState.setAnimation(0, "animation", false);
      // Each explosion gets its own random scale between 0.8 and 2.0.
      animation.setScale(MathUtils.random(0.8f, 2.0f));
      animation.setPosition(getBody().getPosition().x * stage.pixelsPerMeter, getBody().getPosition().y * stage.pixelsPerMeter);
    }
  }
}
