package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.actors.EditorActor;
import app.editor.ClippedFileType;
import app.editor.HeadlessEditor;
import app.editor.io.DefinitionJoint;
import app.editor.io.DefinitionPrefabSource;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.HeadlessGame;
import axl.stages.SimulationStage;
import game.components.ComponentDestructible;
import game.components.ComponentGeometry;
import game.components.ComponentPhysics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SceneFilesTest
{
	static ClippedApp app;

	@TempDir
	static Path home;

	@BeforeAll
	static void openProject()
	{
		app = HeadlessEditor.openNewProject(home);
	}

	@AfterAll
	static void stopHeadless()
	{
		HeadlessEditor.stop();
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
		SimulationStage stage = HeadlessGame.loadStage(level);

		EditorActor placed = null;
		for (EditorActor actor : stage.getRootGroup().getDescendants())
		{
			if (actor.saveData != null && actor.saveData.loadedFromPrefab)
				placed = actor;
		}
		assertTrue(placed.saveData.name.endsWith("rock t=0"), placed.saveData.name);
		assertEquals(100, placed.saveData.mComponentMain.transform.x);
	}

	@Test
	void regionsOfMissingAndExistingTexturesAreFoundAgain()
	{
		FileHandle textures = ProjectManager.getTypeDirectory(ClippedFileType.textures);
		PixmapIO.writePNG(textures.child("grass.png"), new Pixmap(8, 8, Pixmap.Format.RGBA8888));
		// The assets as the first create() outside editorMode makes them, with the default region.
		GameApp.initialized = false;
		GameAssets assets = new GameAssets();
		GameApp.initialized = true;

		// A texture missing on disk falls back to the default region, also when asked again.
		AtlasRegion missing = assets.getRegion(textures.child("gone.png").path(), null);
		assertSame(missing, assets.getRegion(textures.child("gone.png").path(), null));
		// A texture on disk, given with its extension, is loaded rather than replaced by the default.
		assertEquals(8, assets.getRegion(textures.child("grass.png").path(), null).getRegionWidth());
	}
}
