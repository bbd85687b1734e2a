/*
 * Gives an editor actor button behaviour. onLoadComponent builds a press animation and adds a
 * stage-wide touch listener that plays it and launches selectedAction; releaseHandles detaches
 * that listener. The editor UI offers a select box of action classes, and the chosen class becomes
 * selectedAction. For the actor named signInButtonName, act switches between the last two polygon
 * renderables to show the signed-in or signed-out state. onLoadComponent must succeed before
 * touches arrive, since the listener uses the fields it sets.
 */
package gamelogic.ouch;

import app.actors.EditorActor;
import app.actors.InputListener;
import app.actors.TweenActor;
import app.actors.actions.Action2;
import app.actors.actions.ClippedScaleToAction;
import app.actors.actions.SequenceAction;
import game.components.ComponentRenderablePolygon;
import app.core.ClippedApp;
import app.editor.EditorTable;
import app.editor.LabeledDivider;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;
import toxi.geom.Vec2D;

import java.util.Iterator;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class ButtonBlinkComponent extends DefinitionComponent {
	
	/**
	 * Built in onLoadComponent, then restarted and re-added on every hit.
	 */
	transient SequenceAction pressSequence;
	/**
	 * The listener and the stage that holds it are kept together so releaseHandles can detach it.
	 */
	transient InputListener touchListener;
	transient SimulationStage touchStage;
	
	/**
	 * Reused by the touch listener for each touch position, in actor-local coordinates.
	 */
	transient Vec2D touchPoint = new Vec2D();

	/**
	 * The touch listener restarts this action and adds it to the stage on every hit;
	 * ActionTypeChangeListener replaces it.
	 */
	Action2 selectedAction;
	
	/**
	 * Counts seconds; the sign-in refresh below waits until it passes 0.4.
	 */
	transient float blinkTimer = 0.0F;
	
	public final transient String signInButtonName = "buttonSignInOut";
	
	public final transient String leaderboardButtonName = "buttonLeaderboardsGPGS";

	@Override
	public void act(float paramFloat, TweenActor paramTweenActor, SimulationStage paramSimulationStage) {
		super.act(paramFloat, paramTweenActor, paramSimulationStage);
		this.blinkTimer += paramFloat;
		// Runs only for the sign-in button, and only after more than 0.4 s have built up.
		if (paramTweenActor.saveData.name.equalsIgnoreCase(signInButtonName) && this.blinkTimer > 0.4F) {
			// Collects the polygon renderables in component order; the last two are the two visual
			// states.
			Array localArray = new Array();
			Iterator localIterator = this.getOwner().saveData.mComponents.iterator();
			while (localIterator.hasNext()) {
				DefinitionComponent localDefinitionComponent = (DefinitionComponent) localIterator.next();
				if ((localDefinitionComponent instanceof ComponentRenderablePolygon))
					localArray.add((ComponentRenderablePolygon) localDefinitionComponent);
			}
			boolean bool1 = ClippedApp.instance.getPlatform().getGameServices().isAvailable(false);
			// With services available in editor mode, the timer resets, so the refresh repeats
			// about every 0.4 s. In the else branch the timer never resets, so the refresh repeats
			// every frame once 0.4 s have passed. Outside editor mode nothing is changed.
			if ((bool1) && (ClippedApp.instance.editorMode)) {
				this.blinkTimer = 0.0F;
				if (localArray.size >= 2) {
					// When signed in, the last renderable shows (alpha 1) and the one before it is
					// hidden (alpha 0); when signed out, the two swap.
					if (ClippedApp.instance.getPlatform().getGameServices().isSignedIn()) {
						((ComponentRenderablePolygon) localArray.get(localArray.size - 1))
								.mDefinitionRenderOptionsAttachment.getMaterialColorOverride().set(1.0F, 1.0F, 1.0F,
										1.0F);
						((ComponentRenderablePolygon) localArray.get(localArray.size - 2))
								.mDefinitionRenderOptionsAttachment.getMaterialColorOverride().set(1.0F, 1.0F, 1.0F,
										0.0F);
					} else {
						((ComponentRenderablePolygon) localArray.get(localArray.size - 1))
								.mDefinitionRenderOptionsAttachment.getMaterialColorOverride().set(1.0F, 1.0F, 1.0F,
										0.0F);
						((ComponentRenderablePolygon) localArray.get(localArray.size - 2))
								.mDefinitionRenderOptionsAttachment.getMaterialColorOverride().set(1.0F, 1.0F, 1.0F,
										1.0F);
					}
					// On desktop, both are set to half alpha, overriding the choice just made.
					if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
						((ComponentRenderablePolygon) localArray.get(localArray.size - 1))
								.mDefinitionRenderOptionsAttachment.getMaterialColorOverride().set(1.0F, 1.0F, 1.0F,
										0.5F);
						((ComponentRenderablePolygon) localArray.get(localArray.size - 2))
								.mDefinitionRenderOptionsAttachment.getMaterialColorOverride().set(1.0F, 1.0F, 1.0F,
										0.5F);
					}
				}
				localArray.clear();
			} else if (ClippedApp.instance.editorMode && localArray.size >= 2) {
				if (ClippedApp.instance.getPlatform().getGameServices().isSignedIn()) {
					((ComponentRenderablePolygon) localArray.get(localArray.size - 1))
							.mDefinitionRenderOptionsAttachment.getMaterialColorOverride().set(1.0F, 1.0F, 1.0F,
									1.0F);
					((ComponentRenderablePolygon) localArray.get(localArray.size - 2))
							.mDefinitionRenderOptionsAttachment.getMaterialColorOverride().set(1.0F, 1.0F, 1.0F,
									0.0F);
				} else {
					((ComponentRenderablePolygon) localArray.get(localArray.size - 1))
							.mDefinitionRenderOptionsAttachment.getMaterialColorOverride().set(1.0F, 1.0F, 1.0F,
									0.0F);
					((ComponentRenderablePolygon) localArray.get(localArray.size - 2))
							.mDefinitionRenderOptionsAttachment.getMaterialColorOverride().set(1.0F, 1.0F, 1.0F,
									1.0F);
				}
			}
		}
	}

	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements() {
		return null;
	}

	@Override
	public void onCreateComponentUI(EditorTable paramEditorTable, Skin paramSkin, EditorActor paramEditorActor) {
		// Lists every registered action class and preselects the one whose name matches
		// selectedAction's class, ignoring case. If several match, the last one wins; with no
		// match or no action, index 0 is selected.
		SelectBox localSelectBox = new SelectBox(paramSkin);
		new LabeledDivider("onTouchUp", paramEditorTable, paramSkin);
		localSelectBox.getItems().addAll(ClippedApp.instance.actionClasses);
		int i;
		if (this.selectedAction != null) {
			int j = 0;
			i = 0;
			for (Iterator localIterator = localSelectBox.getItems().iterator(); localIterator.hasNext();) {
				Class localClass = (Class) localIterator.next();
				if (localClass.getName().equalsIgnoreCase(this.selectedAction.getClass().getName()))
					i = j;
				j++;
			}
		} else {
			i = 0;
		}
		localSelectBox.setSelectedIndex(i);
		// The listener is added only after the index is set, so the initial selection cannot
		// replace selectedAction.
		localSelectBox.addListener(new ActionTypeChangeListener(this, localSelectBox));
		paramEditorTable.add(new Label("execute", paramSkin));
		// The empty label fills the middle column, so the select box lands in the third column of
		// the row.
		paramEditorTable.add(new Label("", paramSkin));
		paramEditorTable.add(localSelectBox);
		paramEditorTable.row();
		// The chosen action's own settings rows are added below this row.
		if (this.selectedAction != null)
			this.selectedAction.onCreateUI(paramEditorTable, paramSkin);
	}

	@Override
	public boolean onLoadComponent(EditorActor paramEditorActor, SimulationStage paramSimulationStage, boolean paramBoolean, ExplosionSaveable paramExplosionSaveable, _BrushItem param_BrushItem, Savefile paramSavefile) {
		boolean bool = super.onLoadComponent(paramEditorActor, paramSimulationStage,
				paramBoolean, paramExplosionSaveable, param_BrushItem, paramSavefile);
		// The press objects and listener are created only when the base load succeeds.
		if (bool) {
			this.pressSequence = new SequenceAction();
			// First step: scale to 1.1 over 0.05 s, with the click sound played by
			// ScaleSoundAction when it begins; second step: back to 1.0 over 0.1 s.
			ClippedScaleToAction localClippedScaleToAction = new ScaleSoundAction(this);
			localClippedScaleToAction.setDuration(0.05F);
			localClippedScaleToAction.setScale(1.1F);
			ClippedScaleToAction localClippedScaleToAction1 = new ClippedScaleToAction();
			localClippedScaleToAction1.setDuration(0.1F);
			localClippedScaleToAction1.setScale(1.0F);
			this.pressSequence.addAction(localClippedScaleToAction);
			this.pressSequence.addAction(localClippedScaleToAction1);
			this.touchListener = new ButtonTouchListener(this, paramEditorActor,paramSimulationStage);
			// The listener sits on the whole stage, not the actor, so it sees every touch and
			// tests the actor's bounds itself.
			paramSimulationStage.addListener(this.touchListener);
			this.touchStage = paramSimulationStage;
		}
		return bool;
	}

	@Override
	public void onPostLoadAllComponents(ExplosionSaveable paramExplosionSaveable, SimulationStage paramSimulationStage) {
		super.onPostLoadAllComponents(paramExplosionSaveable, paramSimulationStage);
	}

	@Override
	public void releaseHandles() {
		super.releaseHandles();
		// Removes the listener from the stage and drops the references held by this component.
		if (this.touchStage != null && this.touchListener != null)
			this.touchStage.removeListener(this.touchListener);
		this.touchStage = null;
		this.touchListener = null;
	}
}
