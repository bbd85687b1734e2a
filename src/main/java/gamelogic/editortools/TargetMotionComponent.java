/*
 * Definition component holding motion settings that three editor sliders read and write directly,
 * plus a debug overlay. Its act does nothing beyond the base call, and it returns early while the
 * physics simulation is not running. The debug draw outlines two rectangles centred on the owner,
 * sized by the project's minimum and maximum base world dimensions.
 */
package gamelogic.editortools;

import app.actors.EditorActor;
import app.actors.TweenActor;
import app.core.ProjectManager;
import app.editor.EditorTable;
import app.editor.io.DefinitionComponent;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class TargetMotionComponent extends DefinitionComponent {

  /**
   * Read and written directly by SpeedXSlider and SpeedYSlider, whose range on each axis is -2 to
   * 2.
   */
  public Vector2 offset = new Vector2(0, 0);
  /**
   * Edited by TimeToTargetSlider in the range 0 to 2; it is protected, so that same-package slider
   * can reach it.
   */
  protected float timeToTarget = 0.1f;
  public float strength = 50;

  private float speedFactor = 1;
  transient float cachedScale = 1;

  public boolean active = false;

  @Override
  public void act(float delta, TweenActor actor, SimulationStage stage) {
    super.act(delta, actor, stage);
    // Nothing after this point runs while the simulation is not running.
    if (!stage.physicsSimulator.simulating) return;
    if (timeToTarget <= 0) {

    }
  }

  @Override
  public Array<Class<? extends DefinitionComponent>> checkRequirements() {
    // Returns null, so no required component classes are named here.
    return null;
  }

  @Override
  public void drawComponentDebug(SimulationStage stage, ShapeRenderer target, Color tmpColor, float batchAlpha) {
    super.drawComponentDebug(stage, target, tmpColor, batchAlpha);
    target.setColor(1, 1, 1, 0.3f);
    target.begin(ShapeType.Line);
    // Each rectangle is centred on the owner, with its corner at the position minus half the size.
    // For example, an owner at (500, 300) with a 480x320 minimum world gives a rectangle starting
    // at (260, 140).
    target.rect(getOwner().getX() - ProjectManager.getCurrentProject().baseMinWorldWidth / 2f, getOwner().getY() - ProjectManager.getCurrentProject().baseMinWorldHeight / 2f, ProjectManager.getCurrentProject().baseMinWorldWidth, ProjectManager.getCurrentProject().baseMinWorldHeight);
    target.rect(getOwner().getX() - ProjectManager.getCurrentProject().baseMaxWorldWidth / 2f, getOwner().getY() - ProjectManager.getCurrentProject().baseMaxWorldHeight / 2f, ProjectManager.getCurrentProject().baseMaxWorldWidth, ProjectManager.getCurrentProject().baseMaxWorldHeight);
    target.end();
  }

  @Override
  public void onCreateComponentUI(EditorTable table, Skin skin, EditorActor actor) {
    // The sliders are not stored here. Each is built with the table and reads and writes this
    // component's fields directly.
    new TimeToTargetSlider(this, table, skin, "Time to target");
    new SpeedXSlider(this, table, skin, "Speed X");
    new SpeedYSlider(this, table, skin, "Speed Y");
  }


}
