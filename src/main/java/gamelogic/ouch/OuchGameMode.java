/*
 * Game logic for this project. It picks the actor class for two named saveables and picks the
 * stage class from the current scenario type and the savefile name. It also scatters spawned
 * bodies by up to 150 pixels and registers ButtonBlinkComponent with Kryo. update loads the user
 * config and the click sound; disposeAll writes the mute state into that config and saves it. The
 * static strings and flag feed HudOverlayActor, and GameplayGlowActor eases glowAlpha from frame
 * to frame.
 */
package gamelogic.ouch;

import app.actors.TweenActor;
import axl.managers.SoundManager;
import game.components.ComponentSpawn;
import app.core.ClippedApp;
import app.core.GameKryo;
import app.core.ProjectManager;
import app.editor.ClippedFileType;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.scenarios.ScenarioType;
import axl.stages.SimulationStage;
import axl.stages.StageManager;
import zaltaro.GameLogic;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

public class OuchGameMode extends GameLogic {

  /**
   * Loaded in update and saved and cleared in disposeAll; while null there is nothing to save.
   */
  static UserConfig settings;
  public static void reset(){
  }

  /**
   * Read by HudOverlayActor every frame.
   */
  public static String scoreDisplay = "000";
  public static String rankLabel = "GLOBAL RANK";
  public static boolean showRanking = false;

  public Sound clickSound;

  public String highScoreLabel = "HIGH SCORE";
  public String scoreValue = "0";
  /**
   * Kept between frames because GameplayGlowActor eases it from its previous value.
   */
  float glowAlpha = 0;


  @Override
  public final TweenActor createActor(float mScaleFactorX, float mScaleFactorY, ExplosionSaveable data, SimulationStage stage) {
    // Names match ignoring case; any other name falls back to the base actor.
    if (data.name.equalsIgnoreCase("particle-spawner")) {
      return new GameplayGlowActor(this, data, stage);
    } else if (data.name.equalsIgnoreCase("karton-bg")) {
      return new HudOverlayActor(this, data, stage);
    }
    return super.createActor(mScaleFactorX, mScaleFactorY, data, stage);
  }

  @Override
  public final SimulationStage createStage(Savefile saveable) {
    if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS) {
      if (ClippedApp.instance.getOwner() != null)
        if (StageManager.getCurrentScenario() != null && StageManager.getCurrentScenario().tp.equals(ScenarioType.GAMEPLAY0)) {
        }
    }

    // With no current scenario, a plain SimulationStage is returned.
    if (StageManager.getCurrentScenario() == null)
      return new SimulationStage(saveable);
    // In the failure scenario, savefiles whose name contains "hud" get EndingScreen and all others
    // get the base stage. The listed play scenarios invert this: "hud" files get the base stage
    // and every other savefile gets a BeeScene. Any other scenario type gets a plain
    // SimulationStage.
    if (StageManager.getCurrentScenario().tp.equals(ScenarioType.GAMEPLAY0_FAILURE))
      //returns end screen
      if (saveable.filename.contains("hud"))
        return new EndingScreen(saveable);
      else
        return super.createStage(saveable);
    else if (StageManager.getCurrentScenario().tp.equals(ScenarioType.GAMEPLAY0)
        || StageManager.getCurrentScenario().tp.equals(ScenarioType.TRAILER0)
        || StageManager.getCurrentScenario().tp.equals(ScenarioType.TUTORIAL1)
        || StageManager.getCurrentScenario().tp.equals(ScenarioType.TEST0)
        || StageManager.getCurrentScenario().tp.equals(ScenarioType.MAINMENU))
      if (saveable.filename.contains("hud"))
        return super.createStage(saveable);
      else
        return new BeeScene(saveable);
    else
      return new SimulationStage(saveable);

  }

  @Override
  public final Body createBody(ComponentSpawn saveable,
                               TweenActor ownerActor,
                               SimulationStage stage,
                               float mScaleFactorX, float mScaleFactorY) {
    Body body = super.createBody(saveable, ownerActor, stage, mScaleFactorX, mScaleFactorY);
    // Each axis gets a random offset of up to ±150 pixels, converted to meters. For example, 100
    // px at 0.01 m/px moves the body 1 m. The angle is reset to 0.
    int dispersion = 150;
    body.setTransform(body.getTransform().getPosition().add(MathUtils.random(-dispersion, dispersion) * stage.metersPerPixel, MathUtils.random(-dispersion, dispersion) * stage.metersPerPixel), 0);
    return body;
  }

  @Override
  public final void setListener(GameKryo k) {
    // The Kryo registration ID must stay the same for data written and read with it.
    k.registerClass(ButtonBlinkComponent.class, 9505);
  }

  @Override
  public final void onStop() {
    componentClasses.add(ButtonBlinkComponent.class);
  }

  @Override
  public final void update() {
    super.update();
    // Reloaded on every call, replacing any in-memory settings not yet saved.
    settings = UserConfig.load();
    // Looked up in the asset store by its path inside the sfx type directory.
    clickSound = ClippedApp.instance.assets.get(ProjectManager.getTypeDirectory(ClippedFileType.sfx).child("olthar.guzik.mp3").path(), Sound.class);
  }

  @Override
  public final void render() {
    // From the main menu this exits the app; from any other scenario it queues the project's first
    // scenario.
    if (StageManager.getCurrentScenario().tp == ScenarioType.MAINMENU) {
      Gdx.app.exit();
    } else
      StageManager.queueScenario(ProjectManager.getCurrentProject().mScenarios.list.get(0), true);
  }

  @Override
  public final void disposeAll() {
    if (settings != null) {
      // highestLevel stores the mute flag: 1 when muted, 0 otherwise.
      settings.highestLevel = SoundManager.muted ? 1 : 0;
      UserConfig.save(settings);
      // Cleared so that a second disposeAll does not save again.
      settings = null;
    }
    super.disposeAll();
  }
}
