/*
 * Hosts one selectable physics action and forwards generator events to it: contact begin and end,
 * timer expiry, editor key presses and debug drawing. Contact handling counts open contacts. With
 * shared contacts, the action starts on the first contact and finishes on the last; without them,
 * the action itself may allow starts and finishes in between. onLoadComponent resets the count and
 * restarts the action. The editor UI lets the user pick from the application's actions plus the
 * current project's generator classes.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.actionsPhysics.GeneratorState;
import axl.actors.generators.actionsPhysics.PhysicsActionCallbacks;
import axl.actors.generators.sensors.ICollisionSensor;
import axl.actors.generators.sensors.SensorBody;
import axl.actors.generators.sensors.SensorableBody;
import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.EditorTable;
import app.editor.LabeledDivider;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionPhysicsActionCommon;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import gamelogic.santa.SANTA;

import java.util.ArrayList;

public class ComponentGeneratorPhysicsAction extends ComponentGenerator {

	/**
	 * Flags read during contact handling: executeOnStartContact, executeOnEndContact and
	 * sharedContacts.
	 */
	public DefinitionPhysicsActionCommon mActionsSharedSettings = new DefinitionPhysicsActionCommon();

	/**
	 * Null until the editor UI or loaded data sets it; every forwarding method checks for null
	 * first.
	 */
	protected PhysicsActionCallbacks mCurrentAction = null;
	/**
	 * Contacts begun minus contacts ended while the generator was active; reset to 0 on load.
	 */
	private int contactsOpened = 0;

	@Override
	public void act(float delta, TweenActor actor, SimulationStage stage) {
		super.act(delta, actor, stage);

		if (mCurrentSensor != null && (current_state != GeneratorState.STOPPED)) {
			for (SensorableBody sensorableBody : actor.mSensorableBodiesInContact) {
				applyGeneratorToWater(actor, sensorableBody, true);
			}
		}
	}

	public void createAction(Array<PhysicsActionCallbacks> list, PhysicsActionCallbacks action) {
	}

	public void defineAvailableActions() {

		// The list is rebuilt on each call, so repeated UI creation does not duplicate entries;
		// application actions come first, then project generator classes.
		availablePhysicsActions.clear();
		availablePhysicsActions.addAll(ClippedApp.instance.physicsActions);
		availablePhysicsActions.addAll(ProjectManager.currentProject.mGameListener.getGeneratorClasses());
	}

	@Override
	public void drawDebug(EditorActor actor, ShapeRenderer shapes,
			SimulationStage currentStage) {
		super.drawDebug(actor, shapes, currentStage);

		if (mCurrentAction != null) {
			mCurrentAction.drawDebug(actor, shapes, currentStage, this);
		}

		if (mDestinationPoint != null) {
			mDestinationPoint.drawDebug(actor, shapes, currentStage, this);
		}
	}

	/**
	 * Returns the generator's own list, so changes made by callers alter it directly.
	 */
	public Array<PhysicsActionCallbacks> getDefinedActions() {
		return availablePhysicsActions;
	}

	@Override
	public boolean keyDownEditor(int keycode, SimulationStage stage) {
		// The action sees the key before the base handler, and its handling does not affect the
		// returned value.
		if (mCurrentAction != null) {
			mCurrentAction.onKeyDownEditor(keycode, stage, this);
		}

		return super.keyDownEditor(keycode, stage);
	}

	@Override
	public void notifyBeginContactBox2D(SensorableBody sensorableBody, Contact contact,
			SimulationStage stage, Fixture contactFixture) {

		// Contacts are counted only while a sensor exists and the state is not STOPPED.
		if (mCurrentSensor != null && (current_state != GeneratorState.STOPPED)) {
			if (mActionsSharedSettings.executeOnStartContact) {
				super.notifyBeginContactBox2D(sensorableBody, contact, stage, contactFixture);
			}

			// With shared contacts and two bodies entering in turn, the first sees a count of 0
			// and starts the action, the second sees 1 and does not, leaving the count at 2.
			if (mActionsSharedSettings.executeOnStartContact && mCurrentAction != null
					&& (contactsOpened == 0 || (!mActionsSharedSettings.sharedContacts && mCurrentAction.allowedToBeginContact()))) {
				mCurrentAction.onStartContactAction(sensorableBody.getBody(), stage, contact, (TweenActor) getOwner(), this);
				if (getOwner().getTag().equalsIgnoreCase(SANTA.TAGS.ACTOR_TEST.name())) {
					System.out.println("yest," + current_state + ",contactsOpened:" + contactsOpened);
				}
				mCurrentAction.increaseLaunchedCount(1);
			}

			// Counted even when no action ran, so the end handler can recognise the last open
			// contact.
			contactsOpened++;
		}

	}

	@Override
	public void notifyEndContactBox2D(SensorableBody sensorableBody, Contact contact,
			SimulationStage stage, Fixture contactFixture) {

		if (mCurrentSensor != null && (current_state != GeneratorState.STOPPED)) {
			if (mActionsSharedSettings.executeOnEndContact) {
				super.notifyEndContactBox2D(sensorableBody, contact, stage, contactFixture);
			}

			// Continuing the example, the first end sees 2 and does nothing, dropping the count to
			// 1; the second sees 1, finishes the action and drops it to 0.
			if (mActionsSharedSettings.executeOnEndContact && mCurrentAction != null
					&& (contactsOpened == 1 || (!mActionsSharedSettings.sharedContacts && mCurrentAction.allowedToEndContact()))) {
				mCurrentAction.onFinishContactAction(sensorableBody, stage, this, (TweenActor) getOwner());
				mCurrentAction.increaseContactEndCount(1);
			}
			contactsOpened--;
		}
	}

	@Override
	public void onCreateCollisionSensors(ArrayList<ICollisionSensor> collisionSensors) {
		collisionSensors.add(new SensorBody());
	}

	@Override
	public void onCreateComponentUI(EditorTable tweenLayout, Skin skin,
			EditorActor actor) {
		super.onCreateComponentUI(tweenLayout, skin, actor);

		tweenLayout.add(new Label("Run action", skin)).align(Align.left);
		tweenLayout.add(new Label(" ", skin));

		final SelectBox<PhysicsActionCallbacks> selectActionBox = new SelectBox<PhysicsActionCallbacks>(skin);

		defineAvailableActions();

		selectActionBox.setItems(availablePhysicsActions);
		if (mCurrentAction == null) {

			selectActionBox.getSelection().clear();
			// No action chosen yet: a copy of the first available one is used, so the action list
			// must not be empty.
			mCurrentAction = ClippedApp.instance.loader.copy(availablePhysicsActions.get(0));
			selectActionBox.setSelected(mCurrentAction);
		} else {
			// Matches the stored action to a list entry by case-insensitive simple class name; if
			// several match, the last one is selected.
			int index = 0;
			for (PhysicsActionCallbacks physicsAction : (getDefinedActions())) {
				if (physicsAction.getClass().getSimpleName().equalsIgnoreCase(mCurrentAction.getClass().getSimpleName())) {
					selectActionBox.setSelectedIndex(index);
				}
				index++;
			}
		}
		// The listener is attached after the initial selection, so that selection does not reach
		// it.
		selectActionBox.addListener(new ActionSelectListener2(this, selectActionBox));
		tweenLayout.add(selectActionBox).align(Align.left);

		tweenLayout.row();

		new LabeledDivider("Shared generator collision", tweenLayout, skin);

		new SharedContactsSetting(this, tweenLayout, skin, "shared Contact");
		new ExecuteOnStartSetting(this, tweenLayout, skin, "onStart Contact");
		new ExecuteOnEndSetting(this, tweenLayout, skin, "onFinish Contact");

		// Per-action settings follow the shared settings under their own divider.
		if (mCurrentAction != null) {
			new LabeledDivider("Action settings", tweenLayout, skin);
			mCurrentAction.createUI(tweenLayout, skin, this, null);
		}

		tweenLayout.row();

		tweenLayout.pack();
	}

	@Override
	public boolean onLoadComponent(EditorActor actor, SimulationStage stage,
			boolean createPhysics, ExplosionSaveable saveable,
			_BrushItem item, Savefile savefile) {

		super.onLoadComponent(actor, stage, createPhysics, saveable, item, savefile);

		// Reset so that contacts counted in a previous run do not block the first start.
		contactsOpened = 0;
		if (actor.getTag().equalsIgnoreCase(SANTA.TAGS.ACTOR_TEST.name())) {
			System.out.println("onLoadComponent.contactsOpened:" + contactsOpened + ",mCurrentAction:" + mCurrentAction);
		}
		if (mCurrentAction != null) {
			// Lets the action reset its own state for the new run.
			mCurrentAction.onRestartAction(stage, actor, this);
		}

		return true;
	}

	@Override
	public void onTimeUpInGenerator(SensorableBody sensorableBody, SimulationStage stage,
			TweenActor actor) {
		// Base handling runs before the action is told that time is up.
		super.onTimeUpInGenerator(sensorableBody, stage, actor);

		if (mCurrentAction != null) {
			mCurrentAction.onTimeUpInGenerator(this, sensorableBody, stage, actor);
		}
	}

	public void removeAction(Array<PhysicsActionCallbacks> list, PhysicsActionCallbacks action) {
		// Removes by identity rather than by equals.
		list.removeValue(action, true);
	}

	@Override
	public String toString() {

		// Shows the chosen action's name, or the class name when none is set.
		String curValue = this.getClass().getSimpleName();

		if (mCurrentAction != null) {
			curValue = "Action " + mCurrentAction.toString();
		}
		return curValue;
	}
}
