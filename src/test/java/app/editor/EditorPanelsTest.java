/*
 * Exercises the editor's side panels for paths, scenarios, the stage map and joints on a headless
 * game started once for the class. Each test opens a new scene and either builds a panel or calls
 * a panel listener directly with null arguments. It then advances the panel with act(0) and checks
 * the scene's saved definitions or the editor's selection. The joint test also creates Box2D
 * bodies in the stage's physics world so a joint can join them.
 */
package app.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.actors.DefaultActor;
import app.core.EditorKeyListener;
import app.editor.io.DefinitionJoint;
import app.editor.io.DefinitionPath;
import app.editor.io.DefinitionScenario;
import app.editor.io.ExplosionSaveable;
import axl.stages.HeadlessGame;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EditorPanelsTest
{
	@BeforeAll
	static void startHeadless()
	{
		HeadlessGame.startGame(false);
	}

	@AfterAll
	static void stopHeadless()
	{
		HeadlessGame.stop();
	}

	@Test
	void addedPathIsListedAndPickingItSelectsIt()
	{
		SimulationStage stage = HeadlessEditor.openEditorOnNewScene();
		PathsActor panel = new PathsActor(stage, "Paths", StageEditor.instance.skin);

		// The listener is called with a null actor and event; the path it adds is the first in the
		// scene's list.
		new AddPathListener(panel).changed(null, null);
		DefinitionPath path = stage.savefile.mDefinedPaths.get(0);
		// One frame lets the panel list the saved paths in its tree before the tree is checked.
		panel.act(0);

		assertEquals(1, panel.pathTree.getRootNodes().size);
		// Setting the tree's selection, with no click, is enough to change
		// StageEditor.selectedPath.
		panel.pathTree.getSelection().set(panel.pathTree.getRootNodes().first());
		assertSame(path, StageEditor.selectedPath);
	}

	@Test
	void stageRegisteredInAScenarioTakesTheTypedName()
	{
		HeadlessEditor.openEditorOnNewScene();
		DefinitionScenario scenario = new DefinitionScenario("game");
		Table panel = new Table();
		scenario.onCreateUI(panel, StageEditor.instance.skin, true);
		// The register button opens a TextInputDialog, taken as the editor stage's last actor.
		ActorEditingTest.find(panel, TextButton.class, "register").fire(new ChangeListener.ChangeEvent());

		TextInputDialog dialog = (TextInputDialog) StageEditor.instance.getActors().peek();
		dialog.textField.setText("level1");
		// onConfirm is called directly in place of pressing the dialog's button.
		dialog.onConfirm();
		assertEquals("level1", scenario.stagesInScenario.get(0).stageFilename);
	}

	@Test
	void tabRebuildsTheUiWithTheStageMapFilled()
	{
		HeadlessEditor.openEditorOnNewScene();
		StageEditor.instance.sceneInfoPanel.act(0);

		// keyDown answers true when it handles TAB; the map is advanced again before its tree is
		// checked.
		assertTrue(new EditorKeyListener().keyDown(Keys.TAB));
		StageEditor.instance.sceneInfoPanel.act(0);

		assertTrue(StageEditor.instance.sceneInfoPanel.tree.rootNodes.size > 0, "the new stage map lists the scene");
	}

	/**
	 * Places a DefaultActor with the given UUID at (x, 0) and gives it a Box2D body at the same
	 * spot in meters, so for x = 100 the body sits at 100 * metersPerPixel.
	 */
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
		SimulationStage stage = HeadlessEditor.openEditorOnNewScene();
		addBodyActor(stage, "left", -100);
		addBodyActor(stage, "right", 100);
		JointsActor panel = new JointsActor(stage, "Joints", StageEditor.instance.skin);
		new AddDistanceJointListener(panel, stage).changed(null, null);
		DefinitionJoint joint = stage.savefile.mDefinedJoints.get(0);

		// [NUM1] and [NUM2] with the mouse over each body.
		stage.mousePosition.set(-100, 0);
		// Each joint end is taken with the mouse position set over one actor, so the position is
		// moved before each key.
		joint.onKeyDownEditor(Keys.NUM_1, stage);
		stage.mousePosition.set(100, 0);
		joint.onKeyDownEditor(Keys.NUM_2, stage);
		// onLoad builds the joint in the Box2D world from the two chosen ends, making the world's
		// joint count one.
		joint.onLoad(stage);
		assertEquals(1, stage.physicsSimulator.world.getJointCount());

		StageEditor.selectedJoint = joint;
		// Delete acts on StageEditor.selectedJoint, set just above, and removes both the world
		// joint and the saved definition.
		new DeleteJointListener(panel).changed(null, null);
		assertEquals(0, stage.physicsSimulator.world.getJointCount());
		assertTrue(stage.savefile.mDefinedJoints.isEmpty());
	}
}
