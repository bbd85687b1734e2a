/*
 * Drives the editor's widgets headlessly to check actor selection, action editing and component
 * editing. A game started once for the class gets its component and action type lists filled in by
 * hand. Each test opens a fresh scene through HeadlessEditor and adds DefaultActor instances. It
 * then works the UI by firing scene2d events or setting select boxes directly, and calls act(0)
 * before checking. The find helper walks widget trees to locate a select box, button or component
 * row by what it holds, and onAppThread blocks until a posted step has run.
 */
package app.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.actors.DefaultActor;
import app.actors.EditorActor;
import app.actors.actions.Action2;
import app.actors.actions.ClippedDelayAction;
import app.actors.actions.ClippedMoveByAction;
import app.actors.actions.ParallelAction;
import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.io.DefinitionActionsList;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import axl.stages.HeadlessGame;
import axl.stages.SimulationStage;
import game.components.ComponentGeneratorWind;
import game.components.ComponentRenderablePolygon;
import game.components.ComponentSpine;
import axl.stages.StageEditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ActorEditingTest
{
	@BeforeAll
	static void startHeadless()
	{
		HeadlessGame.startGame(false);
		// Filled by create(), which the headless test does not run.
		GameApp.instance.componentTypes = new Array<Class<? extends DefinitionComponent>>(new Class[] { ComponentGeneratorWind.class, ComponentSpine.class });
		// The action chooser is later found as the select box holding ClippedMoveByAction, and
		// ClippedDelayAction is picked in it, so both must be in this list.
		GameApp.instance.actionClasses = new Array<Class<? extends Action2>>(new Class[] { ClippedMoveByAction.class, ClippedDelayAction.class });
	}

	@AfterAll
	static void stopHeadless()
	{
		HeadlessGame.stop();
	}

	/** Runs the step on the application thread, after whatever it has posted so far. */
	static void onAppThread(Runnable step) throws InterruptedException
	{
		CountDownLatch done = new CountDownLatch(1);
		// postRunnable queues the step behind runnables posted earlier, so the step sees their
		// effects.
		Gdx.app.postRunnable(() -> {
			try
			{
				step.run();
			}
			finally
			{
				done.countDown();
			}
		});
		// Fails the test if the step has not finished within five seconds; the finally block
		// counts the latch down even when the step throws, so a failing step does not just wait
		// out the timeout.
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	/**
	 * Fires a touchDown and then a touchUp at one stage point, the pair a click listener needs to
	 * report a click; the event's stage comes from the target, so the target must already be on a
	 * stage.
	 */
	static void click(Actor target, Vector2 stagePoint)
	{
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp })
		{
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(target.getStage());
			event.setStageX(stagePoint.x);
			event.setStageY(stagePoint.y);
			target.fire(event);
		}
	}

	@Test
	void stageMapPicksEachClickedActorInTurn() throws InterruptedException
	{
		SimulationStage stage = HeadlessEditor.openEditorOnNewScene();
		EditorActor first = new DefaultActor(new ExplosionSaveable());
		EditorActor second = new DefaultActor(new ExplosionSaveable());
		stage.addActor(first);
		stage.addActor(second);
		StageMapWindow map = StageEditor.instance.sceneInfoPanel;
		// The map is advanced one frame and its tree packed before the clicks, so the rows have
		// their sizes when their stage coordinates are computed.
		map.act(0);
		map.tree.pack();

		// Each click runs on the application thread, as the editor's input does, and the
		// frames between clicks run there too.
		for (EditorActor actor : new EditorActor[] { second, first, second })
		{
			// The order second, first, second makes every click move the selection off the
			// previous pick, including back to an actor chosen before.
			onAppThread(() -> {
				Actor row = EditorTree.findNode(map.tree.rootNodes, actor).actor;
				// The point lies two pixels in from the row's left edge at half its height,
				// converted to stage coordinates so the tree's hit test lands on that row.
				click(map.tree, row.localToStageCoordinates(new Vector2(2, row.getHeight() / 2)));
			});
			// Checked only after onAppThread returns, so the click has already been handled on the
			// application thread.
			assertSame(actor, StageEditor.getSelectedActor());
		}
	}

	@Test
	void registeredActionsAreListedAndReorderedWithBrackets()
	{
		SimulationStage stage = HeadlessEditor.openEditorOnNewScene();
		EditorActor actor = new DefaultActor(new ExplosionSaveable());
		stage.addActor(actor);
		ActionEditorDialog editor = new ActionEditorDialog("autostart", new DefinitionActionsList(), actor, StageEditor.instance.skin);
		@SuppressWarnings("unchecked")
		SelectBox<Class<? extends Action2>> types = (SelectBox<Class<? extends Action2>>) find(editor, SelectBox.class, ClippedMoveByAction.class);

		// The first entry is already chosen, so it is registered once the box has moved off it.
		types.setSelected(ClippedDelayAction.class);
		types.setSelected(ClippedMoveByAction.class);
		editor.act(0);
		// Both selections were changes, so the delay and then the move each became an entry,
		// giving two.
		assertEquals(2, editor.actionList.getItems().size);

		// The second entry is the move action; the left bracket key moves it one place up, so it
		// becomes the first item.
		editor.actionList.setSelectedIndex(1);
		InputEvent key = new InputEvent();
		key.setType(InputEvent.Type.keyDown);
		key.setKeyCode(Keys.LEFT_BRACKET);
		editor.fire(key);
		editor.act(0);
		assertEquals(ClippedMoveByAction.class, editor.actionList.getItems().first().getClass());
	}

	@Test
	void parallelActionsEditButtonEditsItsOwnActions()
	{
		SimulationStage stage = HeadlessEditor.openEditorOnNewScene();
		EditorActor actor = new DefaultActor(new ExplosionSaveable());
		stage.addActor(actor);
		ParallelAction parallel = new ParallelAction();
		ClippedMoveByAction move = new ClippedMoveByAction();
		parallel.addAction(move);
		Table panel = new Table();
		parallel.createUI(panel, StageEditor.instance.skin, actor, null);
		// The button label counts the list's actions, one here; firing a ChangeEvent runs its
		// change listener as a press would.
		find(panel, TextButton.class, "edit list (1)").fire(new ChangeListener.ChangeEvent());

		// The dialog the button opens is taken as the editor stage's last actor.
		ActionEditorDialog editor = (ActionEditorDialog) StageEditor.instance.getActors().peek();
		// Identity, not just type, shows the dialog edits the parallel action's own list rather
		// than a copy.
		assertSame(move, editor.actionList.getItems().first(), "the dialog shows the list's action");
		@SuppressWarnings("unchecked")
		SelectBox<Class<? extends Action2>> types = (SelectBox<Class<? extends Action2>>) find(editor, SelectBox.class, ClippedDelayAction.class);
		// Choosing the delay type moves the box off its current entry, adding an action.
		types.setSelected(ClippedDelayAction.class);
		editor.act(0);

		Table again = new Table();
		// A new panel is built because the old button's label was made with the earlier count; the
		// new label reads two once the added action is in the parallel's list.
		parallel.createUI(again, StageEditor.instance.skin, actor, null);
		assertNotNull(find(again, TextButton.class, "edit list (2)"), "the added action is in the list");
	}

	@Test
	void componentPickedInTheDropDownGetsItsRowAndDelTakesItOff()
	{
		EditorActor actor = selectNewActorAndPick("ComponentGeneratorWind");
		ActorPropertiesWindow properties = StageEditor.instance.propertiesPanel;

		// The wind generator is the only registered component, so it is at index zero.
		DefinitionComponent wind = actor.saveData.getAllComponentsRegistered().get(0);
		assertEquals(ComponentGeneratorWind.class, wind.getClass());
		// The row is matched by component identity, so it is the row made for this very instance.
		ComponentRow row = (ComponentRow) find(properties, ComponentRow.class, wind);
		// Pressing del both removes the component from the definition and detaches its row, as the
		// two checks that follow confirm.
		find(row, TextButton.class, "del").fire(new ChangeListener.ChangeEvent());
		assertTrue(actor.saveData.getAllComponentsRegistered().isEmpty());
		assertEquals(null, row.getParent());
	}

	@Test
	void spineComponentGetsItsRowInAProjectWithoutSkeletons()
	{
		// The project has no Spine skeletons, so the panel's skeleton box has nothing selected.
		EditorActor actor = selectNewActorAndPick("ComponentSpine");
		// The row is still built when the skeleton box has no selection, which the non-null lookup
		// confirms.
		assertNotNull(find(StageEditor.instance.propertiesPanel, ComponentRow.class, actor.saveData.getAllComponentsRegistered().get(0)));
	}

	/** Selects a new actor on a new scene and picks the component type in its properties panel's drop-down. */
	static EditorActor selectNewActorAndPick(String componentType)
	{
		SimulationStage stage = HeadlessEditor.openEditorOnNewScene();
		EditorActor actor = new DefaultActor(new ExplosionSaveable());
		stage.addActor(actor);
		// The actor is selected first so the properties panel shows its component drop-down.
		StageEditor.instance.selectActor(actor);
		ActorPropertiesWindow properties = StageEditor.instance.propertiesPanel;

		@SuppressWarnings("unchecked")
		SelectBox<String> components = (SelectBox<String>) find(properties, SelectBox.class, componentType);
		components.setSelected(componentType);
		// One frame lets the panel act on the new selection before the caller checks the actor.
		properties.act(0);
		return actor;
	}

	@Test
	void actorPlacedWithABrushHasNoComponentsToFind()
	{
		SimulationStage stage = HeadlessEditor.openEditorOnNewScene();
		// the definition SimulationStage.executeBrush makes for a new brush stroke
		ExplosionSaveable placed = new ExplosionSaveable(EditorState.counter, 10f, 20f, stage.getBrushRegistry().get("gameobject"), "gameobject", null, stage);
		// A definition built from the gameobject brush at (10, 20) has no wind generator, and
		// findComponent answers null without failing.
		assertEquals(null, placed.findComponent(ComponentGeneratorWind.class));
	}

	@Test
	void renderablesFindTheDefaultMaterialTextureAgainAfterLoading()
	{
		ProjectManager.currentProject.reloadMaterialInstances();
		ComponentRenderablePolygon polygon = new ComponentRenderablePolygon();

		// Once all components have loaded, a renderable drops its material's texture so that it
		// is looked up again by file name.
		polygon.onPostLoadAllComponents(new ExplosionSaveable(), HeadlessEditor.openEditorOnNewScene());
		// A non-null texture instance after post-load shows that the lookup by file name found the
		// default material's texture.
		assertNotNull(polygon.mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getTextureInstance());
	}

	/** Finds a widget of the given type that shows or holds the given item. */
	@SuppressWarnings("unchecked")
	static Actor find(Actor actor, Class<?> type, Object item)
	{
		// A match needs the requested type and a holding relation: a select box whose items
		// contain the item by equals, a text button whose label equals it, or a component row
		// whose component is that same object.
		if (type.isInstance(actor) && (actor instanceof SelectBox && ((SelectBox<Object>) actor).getItems().contains(item, false)
				|| actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(item)
				|| actor instanceof ComponentRow && ((ComponentRow) actor).component == item))
			return actor;
		// A scroll pane is searched through its single widget.
		if (actor instanceof ScrollPane)
			return find(((ScrollPane) actor).getActor(), type, item);
		// Children are searched depth-first in order, and the first subtree with a match is
		// searched a second time to return that match.
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren())
				if (find(child, type, item) != null)
					return find(child, type, item);
		// Null when neither this actor nor any descendant matches.
		return null;
	}
}
