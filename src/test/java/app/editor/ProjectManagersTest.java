/*
 * Each test adds definitions to the one project that the shared headless editor opened in a
 * temporary home, and most then call saveAndReopen, which writes the project to its folder and
 * loads that folder again. They check the values on the reloaded project or through
 * DefinitionProject's static UUID maps. The app, the project and those maps are shared by every
 * test in the class, so what one test adds is still in the project for the next. Three tests drive
 * editor widgets instead of setting fields: a select box or button fires a ChangeEvent, and the
 * listener of the dialog, row or tools menu makes the change.
 */
package app.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.ClippedApp;
import app.core.ProjectManager;
import app.core.SceneLoader;
import app.editor.io.DefinitionBodyPhysics;
import app.editor.io.DefinitionFileSourceSound;
import app.editor.io.DefinitionMaterial;
import app.editor.io.DefinitionMaterialNinePatch;
import app.editor.io.DefinitionMaterialPhysics;
import app.editor.io.DefinitionMaterialSound;
import app.editor.io.DefinitionProject;
import app.editor.io.DefinitionProjectLevel;
import app.editor.io.DefinitionProjectWorldItem;
import app.editor.io.DefinitionScenario;
import app.editor.io.DefinitionScenarioStageOptions;
import app.editor.io.DefinitionString;
import app.editor.io.ProjectBuildMode;
import app.editor.io.Savefile;
import axl.scenarios.ScenarioLoadMode;
import axl.scenarios.ScenarioType;
import axl.stages.StageEditor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * What the project's managers (materials, sounds, physics, scenarios, worlds, build) put into the
 * project, saved by their "Save project" buttons and read back when the project is opened.
 */
class ProjectManagersTest
{
	/**
	 * Opened once for the class; its world saves and loads the project, and its gson writes the
	 * scene for the Kryo tool.
	 */
	static ClippedApp app;

	/**
	 * Used for the widgets these tests build themselves; the property dialog takes the editor's
	 * own skin instead.
	 */
	static Skin skin;

	/**
	 * Static, so JUnit makes one folder for the whole class: user.home and the project "game" stay
	 * in it across all tests.
	 */
	@TempDir
	static Path home;

	@BeforeAll
	static void openProject()
	{
		// Moves user.home into the folder, then creates and loads the project "game"; every test
		// relies on ProjectManager.currentProject being set here.
		app = HeadlessEditor.openNewProject(home);
		// Built after the app starts, because HeadlessEditor.skin creates a Texture, which needs
		// the GL stub that the headless start installs.
		skin = HeadlessEditor.skin();
	}

	@AfterAll
	static void stopHeadless()
	{
		// Puts user.home back and clears the current project, so later test classes start with
		// nothing loaded.
		HeadlessEditor.stop();
	}

	static DefinitionProject saveAndReopen()
	{
		// Writes what the test put into the current project into the folder of "game".
		app.world.saveProject();
		// Loads that same folder, so the assertions see only what the save kept.
		app.world.loadProject(new FileHandle(home.resolve("game").toFile()));
		// The project that is current after the load, which the tests read back from.
		return ProjectManager.currentProject;
	}

	@Test
	void textureMaterialsComeBackWithTheirKindAndTextureSettings()
	{
		DefinitionMaterial material = new DefinitionMaterial("redmat");
		// Texture settings that must come back: the file name, the U wrap and the base width.
		material.getTexture().setFilename("blue.png");
		material.getTexture().wrapU = TextureWrap.Repeat;
		material.getTexture().setBaseTextureWidth(128);
		// A nine-patch material goes into the same typed list, to check that the subclass survives
		// the save.
		DefinitionMaterialNinePatch panel = new DefinitionMaterialNinePatch("panel9");
		ProjectManager.currentProject.mMaterialsTyped.add(material);
		ProjectManager.currentProject.mMaterialsTyped.add(panel);

		DefinitionProject project = saveAndReopen();

		DefinitionMaterial redmat = (DefinitionMaterial) DefinitionProject.mMaterialInstances.get(material.getUUID());
		assertEquals("blue.png", redmat.getTexture().getFilename());
		assertEquals(128, redmat.getTexture().getBaseTextureWidth());
		// The wrap is read back through createParameter, so the parameter built from the settings
		// carries it too.
		assertEquals(TextureWrap.Repeat, redmat.getTexture().createParameter().wrapU);
		// The list holds both kinds; each comes back as the kind it was made.
		assertEquals(DefinitionMaterialNinePatch.class, DefinitionProject.mMaterialInstances.get(panel.getUUID()).getClass());
		// The material found by UUID is also in the reopened typed list.
		assertTrue(project.mMaterialsTyped.contains(redmat));
	}

	@Test
	void soundMaterialIsFoundByItsUuidAfterOpening()
	{
		// A sound material lives in its own list, mMaterialsSfx, and is looked up in a separate
		// map.
		DefinitionMaterialSound beep = new DefinitionMaterialSound("beepsnd");
		beep.setSoundFile(new DefinitionFileSourceSound("beep.ogg"));
		ProjectManager.currentProject.mMaterialsSfx.add(beep);

		saveAndReopen();

		// Play-sound actions look their sound up by this UUID.
		assertEquals("beep.ogg", DefinitionProject.mMaterialInstancesSound.get(beep.getUUID()).getSoundFile().getFilename());
	}

	@Test
	void physicsMaterialGivesFixturesTheCollisionMatrixMask()
	{
		// Density 1.5, friction 0.05 and restitution 0.5, as the fixture assertions below check.
		DefinitionMaterialPhysics ice = new DefinitionMaterialPhysics(1.5f, 0.05f, 0.5f);
		ProjectManager.currentProject.mMaterialsPhysics.add(ice);
		// The collision matrix: category 0 hits category 1, category 1 hits 0 and 1.
		ProjectManager.currentProject.mCollisionMatrix[0][1] = true;
		ProjectManager.currentProject.mCollisionMatrix[1][0] = true;
		ProjectManager.currentProject.mCollisionMatrix[1][1] = true;
		// Names category 1; set replaces an existing entry, so the alias list of a new project
		// already has index 1.
		ProjectManager.currentProject.mCollisionSourceAliases.set(1, "ground");

		DefinitionProject project = saveAndReopen();

		DefinitionBodyPhysics body = new DefinitionBodyPhysics();
		// Puts the body's fixtures in category 1.
		body.mColliderIndex = 1;
		FixtureDef fixture = project.mMaterialsPhysics.get(0).createFixtureDef(body, null);
		assertEquals(1.5f, fixture.density);
		assertEquals(0.05f, fixture.friction);
		assertEquals(0.5f, fixture.restitution);
		// Category 1 gives the bit 1 << 1 = 2.
		assertEquals(2, fixture.filter.categoryBits);
		// Row 1 of the matrix marks categories 0 and 1, so the mask is 1 | 2 = 3.
		assertEquals(3, fixture.filter.maskBits);
		assertEquals("ground", project.mCollisionSourceAliases.get(1));
	}

	@Test
	void scenarioKeepsItsTypeClearModeAndStages()
	{
		DefinitionScenario game = new DefinitionScenario("game");
		game.tp = ScenarioType.GAMEPLAY0;
		game.loadMode = ScenarioLoadMode.CLEAR_STAGES_HUD;
		// One stage entry uses the editor's automatic handle, the other a plain file.
		game.stagesInScenario.add(new DefinitionScenarioStageOptions(EditorState.automaticHandle));
		game.stagesInScenario.add(new DefinitionScenarioStageOptions(new FileHandle("hud.json")));
		ProjectManager.currentProject.mScenarios.list.add(game);

		DefinitionScenario read = saveAndReopen().mScenarios.list.get(0);

		// The text shown for the scenario carries its name and its type.
		assertEquals("#0 game [GAMEPLAY0]", read.toString());
		assertEquals(ScenarioLoadMode.CLEAR_STAGES_HUD, read.loadMode);
		// The automatic handle is kept as "<automatic>", and the file stage by its name without
		// ".json".
		assertEquals("<automatic>", read.stagesInScenario.get(0).stageFilename);
		assertEquals("hud", read.stagesInScenario.get(1).stageFilename);
	}

	@Test
	void worldKeepsItsMaterialAndLevels()
	{
		DefinitionMaterial grass = new DefinitionMaterial("grass");
		ProjectManager.currentProject.mMaterialsTyped.add(grass);
		DefinitionProjectWorldItem forest = new DefinitionProjectWorldItem("forest");
		// The world keeps the material by UUID, which is resolved again after reopening.
		forest.material.setMaterialUUID(grass);
		// The levels list is set here before a level is added to it.
		forest.levels = new java.util.ArrayList<DefinitionProjectLevel>();
		forest.levels.add(new DefinitionProjectLevel("Forest One", "level1.json"));
		ProjectManager.currentProject.mWorlds.add(forest);

		DefinitionProjectWorldItem read = saveAndReopen().mWorlds.get(0);

		assertEquals("forest", read.worldName);
		// assertSame: the world's material is the very instance held in the UUID map after the
		// load, not just an equal one.
		assertSame(DefinitionProject.mMaterialInstances.get(grass.getUUID()), read.material.getMaterial());
		assertEquals("Forest One", read.levels.get(0).levelID);
		assertEquals("level1.json", read.levels.get(0).fileSource.getFilename());
	}

	@Test
	@SuppressWarnings({ "rawtypes", "unchecked" })
	void worldPropertyOfATypeRegisteredAfterBooleanIsOfferedAddedAndSaved()
	{
		// Sets StageEditor.instance, whose skin the dialog below is built with.
		HeadlessEditor.openEditorOnNewScene();
		DefinitionProjectWorldItem forest = new DefinitionProjectWorldItem("forest");
		ProjectManager.currentProject.mWorlds.add(forest);
		NewPropertyDialog dialog = new NewPropertyDialog(StageEditor.instance.skin, forest);
		// Chooses DefinitionString in the dialog's type select box.
		for (Actor actor : dialog.getChildren())
			if (actor instanceof SelectBox)
				((SelectBox<Class>) actor).setSelected(DefinitionString.class);
		// Create, then Add
		for (Actor actor : dialog.getChildren())
			if (actor instanceof TextButton)
				actor.fire(new ChangeEvent());

		// The last world is the one added here, since worlds added by earlier tests stay in the
		// shared project.
		java.util.ArrayList<DefinitionProjectWorldItem> worlds = saveAndReopen().mWorlds;
		// The property the dialog added is read back under "abc" as a DefinitionString.
		assertEquals(DefinitionString.class, worlds.get(worlds.size() - 1).getDefinition("abc").getClass());
	}

	@Test
	void buildModeChosenInTheBuildDialogIsSavedWithTheProject()
	{
		// Starts from RELEASE, so a DEVELOPMENT read back can only come from the row's selection.
		ProjectManager.currentProject.mProjectBuildMode = ProjectBuildMode.RELEASE;
		BuildModeField row = new BuildModeField(null, new Table(), skin, ProjectBuildMode.class, "Build mode");

		// libGDX's setSelected fires a ChangeEvent, which the row's listener turns into the
		// project's build mode.
		row.selectBox.setSelected(ProjectBuildMode.DEVELOPMENT);

		assertEquals(ProjectBuildMode.DEVELOPMENT, saveAndReopen().mProjectBuildMode);
	}

	@Test
	void scenesToKryoWritesEachJsonSceneAsKryo()
	{
		Savefile scene = new Savefile();
		// The name gives both files: level3.json in and level3.kryo out.
		scene.filename = "level3";
		scene.mSettings.gravityY = -3f;
		FileHandle scenes = ProjectManager.getTypeDirectory(ClippedFileType.scenes);
		// The JSON text is kept to compare with the decoded Kryo scene.
		String json = app.gson.toJson(scene);
		scenes.child("level3.json").writeString(json, false);
		SelectBox<String> tools = new SelectBox<String>(skin);
		// "Tools" is the first item, so selecting "scenesToKryo" is a change the listener acts on.
		tools.setItems("Tools", "scenesToKryo");
		tools.addListener(new ToolsMenuListener(null, tools));

		// Fires the ChangeEvent that makes ToolsMenuListener convert the JSON scenes.
		tools.setSelected("scenesToKryo");

		assertTrue(scenes.child("level3.kryo").exists());
		// Decoding the Kryo file and writing it as JSON gives the same text, so the conversion
		// kept every field gson writes.
		assertEquals(json, app.gson.toJson(Savefile.decodeFromFileKryo("level3.kryo")));
	}
}
