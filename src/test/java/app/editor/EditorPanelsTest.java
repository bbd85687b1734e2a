package app.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.actors.DefaultActor;
import app.core.ClippedApp;
import app.core.EditorKeyListener;
import app.core.GameApp;
import app.core.GameAssets;
import app.core.ProjectManager;
import app.desktop.DesktopOwner;
import app.editor.io.DefinitionJoint;
import app.editor.io.DefinitionPath;
import app.editor.io.DefinitionProject;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.spine.SpineAnimationManager;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;
import geometry.utils.PerfTimer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EditorPanelsTest
{
	static HeadlessApplication application;

	@BeforeAll
	static void startHeadless()
	{
		application = new HeadlessApplication(new ApplicationAdapter() {});
		// The headless backend has no GL; every handle is 1 and shader and program queries report success.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (proxy, method, args) -> {
			if (method.getName().matches("glGet(Shader|Program)iv") && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS))
				((IntBuffer) args[2]).put(0, 1);
			return method.getReturnType() == int.class ? 1 : method.getReturnType() == boolean.class ? false : null;
		});
		Box2D.init();
		new ClippedApp(false).setOwner(new DesktopOwner());
		ClippedApp.warnIfNotLoaded = false;
		GameApp.instance.assets = new GameAssets();
		GameApp.instance.auxiliaryResource = new SpineAnimationManager();
		GameApp.instance.smallFont = new BitmapFont();
		ProjectManager.currentProject = new DefinitionProject();
	}

	@AfterAll
	static void stopHeadless()
	{
		application.exit();
		Gdx.gl = Gdx.gl20 = null;
		StageEditor.instance = null;
	}

	static SimulationStage openEditorOnNewScene()
	{
		PerfTimer.mark("deserialize save time");
		SimulationStage stage = new SimulationStage(new Savefile());
		new StageEditor(new ScreenViewport()).setScene(stage);
		return stage;
	}

	@Test
	void addedPathIsListedAndPickingItSelectsIt()
	{
		SimulationStage stage = openEditorOnNewScene();
		PathsActor panel = new PathsActor(stage, "Paths", StageEditor.instance.skin);

		new AddPathListener(panel).changed(null, null);
		DefinitionPath path = stage.savefile.mDefinedPaths.get(0);
		panel.act(0);

		assertEquals(1, panel.pathTree.getRootNodes().size);
		panel.pathTree.getSelection().set(panel.pathTree.getRootNodes().first());
		assertSame(path, StageEditor.selectedPath);
	}

	@Test
	void tabRebuildsTheUiWithTheStageMapFilled()
	{
		openEditorOnNewScene();
		StageEditor.instance.sceneInfoPanel.act(0);

		assertTrue(new EditorKeyListener().keyDown(Keys.TAB));
		StageEditor.instance.sceneInfoPanel.act(0);

		assertTrue(StageEditor.instance.sceneInfoPanel.tree.rootNodes.size > 0, "the new stage map lists the scene");
	}

	static void addBodyActor(SimulationStage stage, String uuid, float x)
	{
		DefaultActor actor = new DefaultActor(new ExplosionSaveable());
		actor.saveData.actorUUID = uuid;
		actor.setPosition2(x, 0);
		BodyDef def = new BodyDef();
		def.position.set(x * stage.metersPerPixel, 0);
		Body body = stage.physicsSimulator.createBody(def);
		actor.setBody(body);
		stage.addActor(actor);
	}

	@Test
	void jointEndsPickedAtTheMouseJoinTheBodiesAndDeleteRemovesTheJoint()
	{
		SimulationStage stage = openEditorOnNewScene();
		addBodyActor(stage, "left", -100);
		addBodyActor(stage, "right", 100);
		JointsActor panel = new JointsActor(stage, "Joints", StageEditor.instance.skin);
		new AddDistanceJointListener(panel, stage).changed(null, null);
		DefinitionJoint joint = stage.savefile.mDefinedJoints.get(0);

		// [NUM1] and [NUM2] with the mouse over each body.
		stage.mousePosition.set(-100, 0);
		joint.onKeyDownEditor(Keys.NUM_1, stage);
		stage.mousePosition.set(100, 0);
		joint.onKeyDownEditor(Keys.NUM_2, stage);
		joint.onLoad(stage);
		assertEquals(1, stage.physicsSimulator.world.getJointCount());

		StageEditor.selectedJoint = joint;
		new DeleteJointListener(panel).changed(null, null);
		assertEquals(0, stage.physicsSimulator.world.getJointCount());
		assertTrue(stage.savefile.mDefinedJoints.isEmpty());
	}
}
