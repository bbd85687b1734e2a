/*
 * Contact action that, on an end contact, resets the calling actor to the initial state of a
 * stored tween definition. mTweenData is the saved definition, edited through a tween panel.
 * mTweenDataInitial is a transient working copy filled from it at each end contact. createUI
 * builds the panel, the shared local settings and a Reset button.
 */
package axl.actors.generators.actionsPhysics;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import game.components.ComponentGenerator;
import game.components.ComponentGeneratorPhysicsAction;
import app.core.JobPhysicsToDo;
import app.editor.TweenEditorPanel;
import app.editor.io.DefinitionTween;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class GeneratorAction_Tween extends BasePhysicsContactAction implements PhysicsActionCallbacks
{

	DefinitionTween mTweenData = new DefinitionTween();
	/**
	 * Transient scratch copy, so resetToInitial works on it and mTweenData keeps the edited
	 * values.
	 */
	transient DefinitionTween mTweenDataInitial = new DefinitionTween();

	@Override
	public String toString()
	{
		return "Tween IN.OUT all components";
	}

	public GeneratorAction_Tween()
	{
		super();

	}

	public void act(ComponentGenerator compGenerator, float step, SimulationStage stage, SensorableBody sensorable, TweenActor owner)
	{

	}

	@Override
	public void drawDebug(EditorActor editorActor, ShapeRenderer shaper, SimulationStage stage, ComponentGeneratorPhysicsAction compGenActionPhysics)
	{

	}

	@Override
	public void onTimeUpInGenerator(ComponentGeneratorPhysicsAction phCnGtnAc, SensorableBody cgAp, SimulationStage stage, TweenActor cm)
	{
	}

	/**
	 * Holds the panel built by createUI; transient, so it is not saved.
	 */
	transient TweenEditorPanel mTweenLayout;

	@Override
	public void createUI(Table table, Skin skin, ComponentGenerator generator, EditorActor FreshAllocatedGeneratorActor)
	{

		// Order matters: the tween fields come first, then a row break, the base local settings,
		// the Reset button spanning three columns, and finally the whole panel added to the
		// caller's table across three columns.
		mTweenLayout = new TweenEditorPanel(skin, this.mTweenData, FreshAllocatedGeneratorActor);
		mTweenData.createUIEditor(FreshAllocatedGeneratorActor, this.mTweenLayout, skin);

		TextButton tb = new TextButton("Reset", skin);
		tb.addListener(new TweenChangeListener(this, FreshAllocatedGeneratorActor));
		mTweenLayout.row();
		super.createUI(mTweenLayout, skin, generator, FreshAllocatedGeneratorActor);
		mTweenLayout.add(tb).colspan(3).pad(5f);

		mTweenLayout.row();
		table.add(mTweenLayout).colspan(3);
	}

	@Override
	public void onStartContactAction(Body mainBody, SimulationStage stage, Contact contact, TweenActor callerActor, ComponentGenerator generator)
	{
		if (mLocalActionSettings.executeOnStartContact == true)
		{

		} else
		{

		}

	}

	@Override
	public void onFinishContactAction(SensorableBody sensorable, SimulationStage stage, ComponentGenerator generator, TweenActor callerActor)
	{
		if (mLocalActionSettings.executeOnEndContact == true)
		{
			// Copying first means each end contact starts from the current edited values.
			mTweenDataInitial.set(mTweenData);
			mTweenDataInitial.resetToInitial(callerActor, null);
		}

	}

	@Override
	public void onRestartAction(SimulationStage stage, EditorActor ownerActor, ComponentGenerator generatorOfTheOwner)
	{

	}

	@Override
	public void onKeyDownEditor(int keyKode, SimulationStage stage, ComponentGeneratorPhysicsAction componentGenerator)
	{

	}

	@Override
	public boolean onJobExecute(JobPhysicsToDo jptd, SimulationStage stage)
	{
		return false;

	}

}
