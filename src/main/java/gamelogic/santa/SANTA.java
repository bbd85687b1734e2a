/*
 * Game logic for the Santa game, which plugs Santa-specific actors, stages, serializable classes,
 * editor actions, components and physics generators into the GameLogic framework through
 * overrides. createStage uses a SantaStage only for GAMEPLAY0 scenarios, and createActor builds
 * most Santa actors only when the stage is a SantaStage, publishing some of them into SantaStage
 * static fields for other code to reach. The TAGS and EVENTS enums supply the names that actor
 * tags and editor events are matched against. update drives the background music, and render
 * drives interstitial ads and exit, with adShown carrying state between render calls.
 */
package gamelogic.santa;

import app.actors.TweenActor;
import axl.actors.generators.actionsPhysics.PhysicsActionCallbacks;
import game.components.ComponentSpawn;
import app.core.ClippedApp;
import app.core.GameApp;
import app.core.GameKryo;
import app.core.ProjectManager;
import app.editor.ClippedFileType;
import app.editor.io.DefinitionProjectLevel;
import app.editor.io.DefinitionProjectWorldItem;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.managers.SoundManager;
import axl.scenarios.ScenarioType;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;
import axl.stages.StageManager;
import zaltaro.GameLogic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.Array;

public class SANTA extends GameLogic {
    /**
     * Reassigned on every update call, so disposeAll only disposes the most recently fetched
     * track.
     */
    private Music backgroundMusic;
    /**
     * Becomes true once render has shown an interstitial in the main menu; the next MAINMENU
     * render then exits the app.
     */
    private boolean adShown;

    public SANTA() {
        super();
        // These enum classes give the framework the tag names actors are matched against and the
        // event names the editor offers.
        definitionClass = TAGS.class;
        editorClass = EVENTS.class;
        adShown = false;
        // An interstitial is requested at construction only when the platform supplies an ads
        // adapter; without one, nothing is shown.
        if (ClippedApp.instance.getPlatform().getAdsAdapter() != null) {
            ClippedApp.instance.getPlatform().getAdsAdapter().showInterstitial();
        }
    }


    /**
     * Builds a string key identifying a world and level pair from their UUIDs. For a world with
     * UUID w1 and a level with UUID l3, it returns worldlevel=w1.l3.
     */
    public static String buildLevelKey(DefinitionProjectWorldItem world, DefinitionProjectLevel level) {
        // Either side being null collapses to one fixed key, so all incomplete pairs share the
        // same entry.
        if (world == null || level == null) {
            return "nullset_world_level";
        }
        return "worldlevel=" + world.getUUID() + "." + level.getUUID();
    }

    /**
     * Reports whether either fixture in a contact belongs to one of three collision categories.
     */
    public static boolean isSantaContact(Contact contact) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();

        // Equality is tested, not a bit mask. A fixture whose categoryBits is 6 matches none of 2,
        // 4 or 8 and gives false unless the other fixture matches.
        return fixtureA.getFilterData().categoryBits == 2 || fixtureA.getFilterData().categoryBits == 4 || fixtureA.getFilterData().categoryBits == 8 || fixtureB.getFilterData().categoryBits == 2 || fixtureB.getFilterData().categoryBits == 4 || fixtureB.getFilterData().categoryBits == 8;
    }

    /**
     * Chooses the actor class from the tag in syncData, comparing case-insensitively against the
     * enum names. Unknown tags, and most Santa tags on a stage that is not a SantaStage, fall back
     * to the base implementation.
     */
    @Override
    public final TweenActor createActor(float sx, float sy, ExplosionSaveable syncData, SimulationStage simulationStage) {
        TweenActor actor;
        if (syncData.actorTAG.equalsIgnoreCase(TAGS.ATTACHABLE.toString())) {
            if (simulationStage instanceof SantaStage) {
                actor = new SantaJointActor(syncData);
            } else {
                if (GameApp.warnIfNotLoaded) {
                    // Shown only when warnIfNotLoaded is set. The message names the SantaStage
                    // class that is needed and the stage class actually in use.
                    StageEditor.instance.showError("requestActor.\n" +
                            "Wymagana symulacja typu\n:" + SantaStage.class.getSimpleName() + "\n" +
                            "aktualnie:" + simulationStage.getClass().getSimpleName());
                }
                actor = super.createActor(sx, sy, syncData, simulationStage);
            }
        } else if (syncData.actorTAG.equalsIgnoreCase(TAGS.SANTA_MODULE_MAIN.toString())) {
            if (simulationStage instanceof SantaStage) {
                actor = new SantaCharacter(syncData);
                System.out.println("NEW SANTA ACTOR");
                // The main character is published statically on SantaStage, so each new one
                // replaces the previous reference.
                SantaStage.mainModule = (SantaCharacter) actor;
            } else {
                if (GameApp.warnIfNotLoaded) {
                    StageEditor.instance.showError("requestActor.\n" +
                            "Wymagana symulacja typu\n:" + SantaStage.class.getSimpleName() + "\n" +
                            "aktualnie:" + simulationStage.getClass().getSimpleName());
                }
                actor = super.createActor(sx, sy, syncData, simulationStage);
            }
        } else if (syncData.actorTAG.equalsIgnoreCase(TAGS.SANTA_FIREWORKS.toString())) {
            // Fireworks are the one Santa actor built whatever the stage type is.
            actor = new SantaPassThroughActor(syncData);
        } else if (syncData.actorTAG.equalsIgnoreCase(TAGS.COINS.toString())) {
            if (simulationStage instanceof SantaStage) {
                actor = new SantaCoinActor(syncData);
                // The coin actor is stored as SantaStage.physicsHelper, and the last coin actor
                // created wins.
                SantaStage.physicsHelper = (SantaCoinActor) actor;
            } else {
                if (GameApp.warnIfNotLoaded) {
                    StageEditor.instance.showError("requestActor.\n" +
                            "Wymagana symulacja typu\n:" + SantaStage.class.getSimpleName() + "\n" +
                            "aktualnie:" + simulationStage.getClass().getSimpleName());
                }
                actor = super.createActor(sx, sy, syncData, simulationStage);
            }
        } else if (syncData.actorTAG.equalsIgnoreCase(TAGS.GEOMETRY_ZOOMER.toString())) {
            // Unlike the other Santa tags, a geometry zoomer on another stage type falls back
            // silently, without showing an error.
            if (simulationStage instanceof SantaStage) {
                actor = new SantaExplosionActor(this, syncData);
                SantaStage.explosionActor = (SantaExplosionActor) actor;
            } else {
                actor = super.createActor(sx, sy, syncData, simulationStage);
            }
        } else {
            actor = super.createActor(sx, sy, syncData, simulationStage);
        }
        return actor;
    }

    /**
     * The checks run in order: with no current scenario, the base stage is used. Otherwise a
     * filename containing hud gives a SantaHudStage before the scenario type is even checked.
     */
    @Override
    public final SimulationStage createStage(Savefile syncData) {
        SimulationStage stage;
        if (StageManager.getCurrentScenario() == null) {
            stage = super.createStage(syncData);
        } else if (syncData.filename.contains("hud")) {
            stage = new SantaHudStage(syncData);
        } else {
            // Only GAMEPLAY0 scenarios get a SantaStage; every other scenario type uses the base
            // stage.
            switch (StageManager.getCurrentScenario().tp) {
                case GAMEPLAY0:
                    stage = new SantaStage(syncData);
                    break;
                default:
                    stage = super.createStage(syncData);
                    break;
            }
        }

        return stage;
    }

    @Override
    public final Body createBody(ComponentSpawn spawn, TweenActor source, SimulationStage simulationStage, float sx, float sy) {
        return super.createBody(spawn, source, simulationStage, sx, sy);
    }

    @Override
    public final void initialize() {
        super.initialize();
    }

    /**
     * Kryo requires the same class-to-ID mapping when reading as when writing, so changing any of
     * these IDs makes data serialized under the old mapping unreadable.
     */
    @Override
    public final void setListener(GameKryo kryo) {
        // Definitions, components, enums and animation actions are registered in the 9530 range.
        kryo.registerClass(SANTADefinition.class, 9530);
        kryo.registerClass(SANTAMoveState.class, 9531);
        kryo.registerClass(SANTAComponentPhysicsDestroyable.class, 9532);
        kryo.registerClass(SANTAEXplosionMode.class, 9533);
        kryo.registerClass(SANTADefinitionAttachable.class, 9534);
        kryo.registerClass(SANTAComponentMiniLamps.class, 9535);
        kryo.registerClass(SANTAEventListener.class, 9536);
        kryo.registerClass(SANTAActionAnimationChange.class, 9538);
        kryo.registerClass(SANTAActionAnimationChangePlaylist.class, 9539);
        kryo.registerClass(SANTAComponentLevelLister3Stars.class, 9540);

        // Physics generators and state-changing actions are registered in the 8530 range.
        kryo.registerClass(SANTA_PhysicsActionSpeedLimiter.class, 8530);
        kryo.registerClass(SANTA_PhysicsActionStateSwitcher.class, 8531);
        kryo.registerClass(SANTAActionJumpRatiosChange.class, 8532);
        kryo.registerClass(SANTAActionVelocityChange.class, 8533);
        kryo.registerClass(SANTAActionGravityChangeAction.class, 8534);
        kryo.registerClass(SANTAActionStateChange.class, 8535);
    }

    /**
     * Adds the Santa action types to the inherited actionClasses after the base start logic has
     * run.
     */
    @Override
    public final void onStart() {
        super.onStart();

        actionClasses.add(SANTAActionVelocityChange.class);
        actionClasses.add(SANTAActionJumpRatiosChange.class);
        actionClasses.add(SANTAActionGravityChangeAction.class);
        actionClasses.add(SANTAActionStateChange.class);
        actionClasses.add(SANTAActionAnimationChange.class);
        actionClasses.add(SANTAActionAnimationChangePlaylist.class);

    }

    /**
     * Appends the Santa component types to the shared static componentClasses list without
     * clearing it first, so each call adds them again.
     */
    @Override
    public final void onStop() {
        GameLogic.componentClasses.add(SANTAComponentPhysicsDestroyable.class);
        GameLogic.componentClasses.add(SANTAComponentMiniLamps.class);
        GameLogic.componentClasses.add(SANTAComponentLevelLister3Stars.class);
    }

    /**
     * Clears generators, then takes the base array and appends a speed limiter and a state
     * switcher, so the two Santa generators always come after the base ones.
     */
    @Override
    public final Array<PhysicsActionCallbacks> getGeneratorClasses() {
        generators.clear();
        Array<PhysicsActionCallbacks> array = super.getGeneratorClasses();
        array.add(new SANTA_PhysicsActionSpeedLimiter());
        array.add(new SANTA_PhysicsActionStateSwitcher());
        return array;
    }

    /**
     * After the base update, picks a random background track, sets it looping and hands it to the
     * sound manager.
     */
    @Override
    public final void update() {
        super.update();

        // MathUtils.random(int, int) includes both ends, so the track is 0 to 4 and the file is
        // one of track0.mp3 to track4.mp3 in the mfx directory.
        int track = MathUtils.random(0, 4);
        backgroundMusic = ClippedApp.instance.assets.get(ProjectManager.getTypeDirectory(ClippedFileType.mfx).child("track" + track + ".mp3").path(), Music.class);
        backgroundMusic.setLooping(true);
        SoundManager.playMusic(backgroundMusic);

    }

    /**
     * Branches on whether the current scenario is the main menu. Unlike createStage, it makes no
     * null check, so a scenario must be current before this runs.
     */
    @Override
    public final void render() {
        if (StageManager.getCurrentScenario().tp == ScenarioType.MAINMENU) {
            System.out.println("onBackPressed in MAINMENU");
            // If no ads adapter exists, adShown stays false, and every MAINMENU render tries again
            // instead of exiting.
            if (!adShown) {
                System.out.println("Clipped.handle.getResolver().getAdsAdapter()=" + ClippedApp.instance.getPlatform().getAdsAdapter());
                if (ClippedApp.instance.getPlatform().getAdsAdapter() != null) {
                    ClippedApp.instance.getPlatform().getAdsAdapter().showInterstitial();
                    adShown = true;
                }
            } else {
                Gdx.app.exit();
            }
        } else {
            // Outside the main menu, queues the project's autostart scenario, chosen by
            // autostartScenarioIndex from the scenario list; the index must lie within that list.
            StageManager.queueScenario(ProjectManager.getCurrentProject().mScenarios.list.get(ProjectManager.currentProject.autostartScenarioIndex), true);
        }
    }

    /**
     * Disposes the base resources first, then the last fetched music track if one was ever
     * fetched.
     */
    @Override
    public final void disposeAll() {
        super.disposeAll();
        if (backgroundMusic != null) {
            backgroundMusic.dispose();
        }
    }


    /**
     * Actor tag names; createActor matches syncData.actorTAG against these names
     * case-insensitively.
     */
    public enum TAGS {
        undefined,
        SANTA_MODULE_MAIN, //used for player
        SANTA_MODULE_ROTATION,
        SANTA_BONE0,
        SANTA_BONE1,
        SANTA_BONE2,
        SANTA_CAMERA_HOLDER,
        SANTA_CAMERA_POINTER,
        SANTA_FIREWORKS,
        SANTA_HUD_SCORETEXT,
        SANTA_GAMEOVER_STARS,
        SANTA_HUD_SPAWNER,
        GROUND_SAND,
        GROUND_ROCKS,
        GROUND_SNOW,
        GROUND_ICE,
        ROOF_SNOW,
        ROOF_ICE,
        OBSTACLE_NORMAL_CAR,
        OBSTACLE_DIE_CAR,
        OBSTACLE_DIE_BUILDING,
        OBSTACLE_DIE,
        FLYING_ZONE_WIND_DEFAULT,
        SWIMMING_ZONE_WATER_BLUE,
        SWIMMING_ZONE_WATER_SLIME_GREEN,
        SWIMMING_ZONE_WATER_SLIME_BLACK,
        COINS,
        ATTACHABLE,
        GEOMETRY_ZOOMER,
        GROUND_CLOUD,
        ACTOR_WC,
        ACTOR_BALWAN,
        ACTOR_TEST
    }

    /**
     * Event names exposed to the editor through editorClass.
     */
    enum EVENTS {
        undefined,
        santa_on_jump,
        santa_die,
        santa_start_falldown,
        santa_start_slide,
        santa_onJustTouchedGround,
        santa_stop_alive,
        santa_run_leftOrRight,
        santa_fly_leftOrRight,
        santa_onCollectCoin,
        santa_gameover_success,
        santa_onBeginContactGround,
        santa_gameover_tutorial,
    }
}
