/*
 * Loads SANTA scenes in a headless game set up as the packed player. Setup gives it no small font,
 * a ShapeRenderer for debug drawing, SANTA as the project's game listener, and collision
 * categories with a default material. One test drops the tagged character box onto a wide static
 * box and clicks the screen centre to make it jump. The other loads mini lamps whose particle
 * definitions are null and checks that loading fills them in. Every body in these scenes comes
 * from the box helper.
 */
package gamelogic.santa;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.EditorState;
import app.editor.io.DefinitionProject;
import app.editor.io.DefinitionScenario;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.scenarios.ScenarioType;
import axl.stages.HeadlessGame;
import axl.stages.SimulationStage;
import axl.stages.StageManager;
import game.components.ComponentGeometry;
import game.components.ComponentPhysics;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.ObjectMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SantaPlayerTest {
	@BeforeAll
	static void startHeadless() {
		// The packed player: the editor's small font is never made.
		HeadlessGame.startGame(true);
		GameApp.instance.smallFont = null;
		GameApp.instance.shapeRenderer = new ShapeRenderer();
		// SANTA becomes the game listener before any stage is loaded, and the first test expects
		// loadStage to hand back a SantaStage.
		ProjectManager.currentProject.mGameListener = new SANTA();
		HeadlessGame.addCollisionCategoriesAndDefaultMaterial();
	}

	@AfterAll
	static void stopHeadless() {
		HeadlessGame.stop();
	}

	/**
	 * Builds a rectangle 2×halfWidth wide and 40 high, centred on x 0 and the given y, with a
	 * physics component of the given body type and collider index. Example: box(60, 20, Dynamic,
	 * 0) spans x −20..20 and y 40..80, which is 20 above the top of box(0, 400, ...) at y 20.
	 */
	private static ExplosionSaveable box(float y, float halfWidth, BodyDef.BodyType type, int colliderIndex) {
		ExplosionSaveable box = new ExplosionSaveable();
		box.mBrushKey = "gameobject";
		box.mComponentMain.transform.set(0, y, 0);
		box.addComponent(new ComponentGeometry(new float[] { -halfWidth, -20, halfWidth, -20, halfWidth, 20, -halfWidth, 20 }));
		ComponentPhysics physics = new ComponentPhysics();
		physics.mDefinitionBodyPhysics.mBodyDef.type = type;
		physics.mDefinitionBodyPhysics.mColliderIndex = colliderIndex;
		box.addComponent(physics);
		return box;
	}

	@Test
	void theCharacterLandsOnTheGroundInThePlayerAndAClickMakesItJump() {
		DefinitionScenario gameplay = new DefinitionScenario("game");
		gameplay.tp = ScenarioType.GAMEPLAY0;
		StageManager.setCurrentScenario(gameplay);
		Savefile scene = new Savefile();
		scene.filename = "level0";
		scene.mExplosions.add(box(0, 400, BodyDef.BodyType.StaticBody, 1));
		ExplosionSaveable santa = box(60, 20, BodyDef.BodyType.DynamicBody, 0);
		// The tag is how the character is found again after loading, by findActorByTag.
		santa.actorTAG = SANTA.TAGS.SANTA_MODULE_MAIN.toString();
		scene.mExplosions.add(santa);

		SimulationStage stage = HeadlessGame.loadStage(scene);
		assertInstanceOf(SantaStage.class, stage);
		// A 1280×800 viewport puts the screen centre at 640, 400, the point clicked below.
		stage.getViewport().update(1280, 800);
		SantaCharacter character = (SantaCharacter) stage.getRootGroup().findActorByTag(SANTA.TAGS.SANTA_MODULE_MAIN.toString());
		// Each step draws the ground sensors, which in the player leave their debug label out.
		for (int i = 0; i < 60 && !character.isTouchingGround(); i++)
			stage.updateAndDebugDraw(1 / 30f, null, null, null, null, null);
		assertTrue(character.isTouchingGround(), "the character comes down on the ground");

		// The velocity is read straight after touchDown with no update between, so the jump must
		// be applied within touchDown itself.
		stage.updateAndDebugDraw(1 / 30f, null, null, null, null, null);
		stage.touchDown(640, 400, 0, Input.Buttons.LEFT);
		assertTrue(character.getBody().getLinearVelocity().y > 1, "a click makes the character jump");
	}

	@Test
	void miniLampsSavedWithoutParticleDefinitionsGetEmptyOnes() {
		ExplosionSaveable lampsActor = box(0, 40, BodyDef.BodyType.StaticBody, 1);
		SANTAComponentMiniLamps lamps = new SANTAComponentMiniLamps();
		// Both definitions are null, as in a save without them, and loading must replace them.
		lamps.particleWalker = null;
		lamps.particleBurner = null;
		// the player looks the default material up by its texture's file name
		DefinitionProject.mMaterialInstances.put(EditorState.defaultMaterial + ".png", DefinitionProject.mMaterialInstances.get(EditorState.defaultMaterial));
		ProjectManager.currentProject.export_textures_atlas = new ObjectMap<String, String>();
		// A 1×1 RGBA texture gives the default material a texture instance for the load to use.
		DefinitionProject.mMaterialInstances.get(EditorState.defaultMaterial).getTexture().setTextureInstance(new Texture(new Pixmap(1, 1, Pixmap.Format.RGBA8888)));
		lampsActor.addComponent(lamps);
		Savefile scene = new Savefile();
		scene.filename = "level0";
		scene.mExplosions.add(lampsActor);

		// The loaded stage is not kept; only the effect on the lamps component is checked.
		HeadlessGame.loadStage(scene);
		assertNotNull(lamps.particleWalker);
		assertNotNull(lamps.particleBurner);
	}
}
