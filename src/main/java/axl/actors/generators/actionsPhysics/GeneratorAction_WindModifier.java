/*
 * Contact action that tweens a wind generator's x and y toward a target wind and back. At a start
 * contact it finds the ComponentGeneratorWind on the generator's destination actor and starts a
 * tween on the stage's tween manager, using mTweenOptions for duration and easing. tweenInOut
 * chooses the pattern. When it is true, start contacts tween to dest and end contacts tween back
 * to the generator's initial wind. When it is false, start contacts alternate between the two and
 * end contacts do nothing. mWindGenerator carries the generator found at a start contact over to
 * the following end contact.
 */
package axl.actors.generators.actionsPhysics;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenUtils;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import game.components.ComponentGenerator;
import game.components.ComponentGeneratorPhysicsAction;
import game.components.ComponentGeneratorWind;
import app.core.JobPhysicsToDo;
import app.core.ProjectManager;
import app.editor.TweenEditorPanel;
import app.editor.io.BasicTween;
import app.editor.io.DefinitionWind;
import axl.stages.SimulationStage;
import geometry.utils.DebugOverlay;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class GeneratorAction_WindModifier extends BasePhysicsContactAction implements PhysicsActionCallbacks
{

	/**
	 * Target wind, created on demand in createUI and drawn by drawDebug.
	 */
	DefinitionWind dest;
	/**
	 * Holder for the return target, created on first use in onFinishContactAction.
	 */
	DefinitionWind source;

	public transient ComponentGeneratorWind mWindGenerator;

	BasicTween mTweenOptions = new BasicTween();

	boolean tweenInOut = true;
	/**
	 * Direction flag for the alternating mode; transient, so it begins true and the first start
	 * contact tweens toward dest.
	 */
	transient boolean bLastState = true;

	@Override
	public String toString()
	{
		return "Morphable Wind";
	}

	public GeneratorAction_WindModifier()
	{
		super();

	}

	public void act(ComponentGenerator compGenerator, float step, SimulationStage stage, SensorableBody sensorable, TweenActor owner)
	{

	}

	@Override
	public void drawDebug(EditorActor editorActor, ShapeRenderer shaper, SimulationStage stage, ComponentGeneratorPhysicsAction compGenActionPhysics)
	{
		DebugOverlay.drawWindIndicator(dest, editorActor);

	}

	@Override
	public void onTimeUpInGenerator(ComponentGeneratorPhysicsAction phCnGtnAc, SensorableBody cgAp, SimulationStage stage, TweenActor cm)
	{
	}

	@Override
	public void createUI(Table table, Skin skin, ComponentGenerator generator, EditorActor FreshAllocatedGeneratorActor)
	{

		// Created here so the editor fields have an object to edit and later start contacts have a
		// target.
		if (dest == null)
		{
			dest = new DefinitionWind();
		}
		dest.onCreateUI(table, skin, false);

		TweenEditorPanel panel = new TweenEditorPanel(skin, this.mTweenOptions, FreshAllocatedGeneratorActor);
		this.mTweenOptions.createUIEditor(FreshAllocatedGeneratorActor, panel, skin);

		// The base local settings go into the tween panel, not the outer table, so they appear
		// with the tween fields.
		super.createUI(panel, skin, generator, FreshAllocatedGeneratorActor);

		new WindModifierTweenInOutField(this, table, skin, "Ping Pong");

		table.row();
		table.add(panel).colspan(3);

		table.pack();
	}

	@Override
	public void onStartContactAction(Body mainBody, SimulationStage stage, Contact contact, TweenActor callerActor, ComponentGenerator generator)
	{
		if (mLocalActionSettings.executeOnStartContact == true)
		{

			try
			{

				// Looked up again on every start contact, so a changed destination actor is picked
				// up next time; if the component is missing, mWindGenerator is null and no tween
				// starts.
				this.mWindGenerator = generator.mDestinationPoint.getActor(stage).saveData.findComponent(ComponentGeneratorWind.class);

				if (this.mWindGenerator != null)
				{
					if (tweenInOut == true)
					{
						Tween.to(this.mWindGenerator, 1, mTweenOptions.duration).ease(TweenUtils.parseEasing(mTweenOptions.mEquation)).target(dest.x, dest.y)
								.start(stage.tweenManager);
					} else
					{
						// With tweenInOut false, bLastState picks the direction: true goes to dest
						// and false goes back to the initial wind. The first contact goes to dest,
						// the second back, and the third to dest again.
						if (bLastState == true)
						{
							Tween.to(this.mWindGenerator, 1, mTweenOptions.duration).ease(TweenUtils.parseEasing(mTweenOptions.mEquation)).target(dest.x, dest.y)
									.start(stage.tweenManager);
						} else
						{
							Tween.to(this.mWindGenerator, 1, mTweenOptions.duration).ease(TweenUtils.parseEasing(mTweenOptions.mEquation))
									.target(this.mWindGenerator.pDefinitionWindInitial.x, this.mWindGenerator.pDefinitionWindInitial.y).start(stage.tweenManager);
						}
					}

				}

			} catch (Exception e)
			{
				// Any failure in the lookup or the tween is swallowed and printed only when the
				// project is editable.
				if (ProjectManager.isProjectEditable())
				{
					e.printStackTrace();
				}
			}
			// Flipped after every enabled start contact, whichever branch ran and whether or not
			// an exception was caught.
			bLastState = !bLastState;

		}

	}

	@Override
	public void onFinishContactAction(SensorableBody sensorable, SimulationStage stage, ComponentGenerator generator, TweenActor callerActor)
	{
		if (mLocalActionSettings.executeOnEndContact == true)
		{
			if (tweenInOut == true)
			{

				// Uses the generator found at the latest start contact; if none was ever found,
				// the end contact does nothing.
				if (mWindGenerator != null)
				{
					if (this.source == null)
					{
						source = new DefinitionWind();
					}
					// The return target is read from the generator's initial wind at each end
					// contact.
					source.x = this.mWindGenerator.pDefinitionWindInitial.x;
					source.y = this.mWindGenerator.pDefinitionWindInitial.y;

					Tween.to(this.mWindGenerator, 1, mTweenOptions.duration).ease(TweenUtils.parseEasing(mTweenOptions.mEquation)).target(source.x, source.y)
							.start(stage.tweenManager);
				}
			}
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
