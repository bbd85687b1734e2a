package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.actors.EditorActor;
import app.editor.ClippedFileType;
import app.editor.EditorState;
import app.editor.io.DefinitionJoint;
import app.editor.io.DefinitionPrefabSource;
import app.editor.io.DefinitionProject;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;
import game.components.ComponentDestructible;
import game.components.ComponentGeometry;
import game.components.ComponentPhysics;
import gamelogic.editortools.BallBodyLogic;
import geometry.utils.PerfTimer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SceneFilesTest
{
	static HeadlessApplication application;

	static ClippedApp app;

	static String userHome;

	@TempDir
	static Path home;

	@BeforeAll
	static void openProject()
	{
		application = new HeadlessApplication(new ApplicationAdapter()
		{
		});
		Box2D.init();
		userHome = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
		// The editor without a window: create() then registers every class with Kryo but makes no
		// GL resources.
		GameApp.initialized = true;
		app = new ClippedApp(false);
		app.create();
		ClippedApp.warnIfNotLoaded = false;
		EditorState.setWorkspace("LOCAL_DIRS|" + home);
		ProjectManager.createProject("game");
		ProjectManager.currentProject = app.gson.fromJson(new FileHandle(home.resolve("game/game.clippedProject").toFile()).reader(), DefinitionProject.class);
		ProjectManager.currentProject.mGameListener = new BallBodyLogic();
		ProjectManager.currentProject.mGameListener.setListener(app.loader);
	}

	@AfterAll
	static void stopHeadless()
	{
		GameApp.initialized = false;
		System.setProperty("user.home", userHome);
		application.exit();
	}

	@Test
	void sceneSavedAsKryoOpensWithTheContentOfItsJson()
	{
		Savefile scene = new Savefile();
		scene.filename = "level1";
		scene.mSettings.gravityY = -5f;
		ExplosionSaveable terrain = new ExplosionSaveable();
		terrain.mBrushKey = "gameobject";
		terrain.addComponent(new ComponentGeometry(new float[] { -40, -40, 40, -40, 40, 40, -40, 40 }));
		terrain.addComponent(new ComponentPhysics());
		terrain.addComponent(new ComponentDestructible());
		scene.mExplosions.add(terrain);
		DefinitionJoint joint = new DefinitionJoint();
		joint.mJointDef = new RevoluteJointDef();
		scene.mDefinedJoints.add(joint);

		// What File > Save writes: the scene as JSON and as Kryo.
		FileHandle scenes = ProjectManager.getTypeDirectory(ClippedFileType.scenes);
		String json = app.gson.toJson(scene);
		scenes.child("level1.json").writeString(json, false);
		scene.toFileKryo(scene, scenes.child("level1.kryo"));

		// File > LoadFrom reads the Kryo file first.
		Savefile opened = SceneLoader.loadSavefile("level1", true);
		assertEquals(json, app.gson.toJson(opened));
	}

	@Test
	void aPrefabSceneActorIsPlacedByThePrefabBrush()
	{
		Savefile library = new Savefile();
		library.filename = "rocks_prefab";
		ExplosionSaveable rock = new ExplosionSaveable();
		rock.mBrushKey = "cut_circle_32";
		rock.name = "rock";
		rock.addComponent(new ComponentGeometry(new float[] { -10, -10, 10, -10, 10, 10, -10, 10 }));
		library.mExplosions.add(rock);
		library.toFileKryo(library, ProjectManager.getTypeDirectory(ClippedFileType.scenes).child("rocks_prefab.kryo"));
		// A scene whose name holds "prefab" joins the library when the project's prefabs load.
		ProjectManager.currentProject.editor_loadPrefabInstances();

		// A level with one placement of the prefab brush, opened as SceneLoader.loadStage does.
		Savefile level = new Savefile();
		level.filename = "level2";
		ExplosionSaveable placement = new ExplosionSaveable();
		placement.mBrushKey = "prefab_loader";
		placement.mDefinitionPrefabSource = new DefinitionPrefabSource();
		placement.mDefinitionPrefabSource.prefabSceneFileName = "rocks_prefab";
		placement.mDefinitionPrefabSource.prefabActorName = "rock";
		placement.mComponentMain.transform.x = 100;
		level.mExplosions.add(placement);
		PerfTimer.mark("deserialize save time");
		SimulationStage stage = ProjectManager.currentProject.getLogic().createStage(level);

		EditorActor placed = null;
		for (EditorActor actor : stage.getRootGroup().getDescendants())
		{
			if (actor.saveData != null && actor.saveData.loadedFromPrefab)
				placed = actor;
		}
		assertTrue(placed.saveData.name.endsWith("rock t=0"), placed.saveData.name);
		assertEquals(100, placed.saveData.mComponentMain.transform.x);
	}
}
