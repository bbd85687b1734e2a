/*
 * Contact action that switches a body's Box2D type. A start contact picks the target actor from
 * the generator's destination point and queues a MODIFY_BODY job, carrying this action, on the
 * physics simulator. onJobExecute then sets the chosen type on the job's body. mNewBodyType holds
 * that type and defaults to DynamicBody. createUI offers a select box for it when mChangeBodyType
 * is set.
 */
package axl.actors.generators.actionsPhysics;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import game.components.ComponentGenerator;
import game.components.ComponentGeneratorPhysicsAction;
import app.core.JobPhysicsToDo;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class PhysicsAction_BodyTypeChanger extends BasePhysicsContactAction
{
	protected BodyDef.BodyType mNewBodyType;

	/**
	 * Target of the latest start contact, overwritten each time; each queued job keeps its own
	 * body reference. Transient.
	 */
	public transient EditorActor mGeneratorOwner;

	boolean mChangeBodyType = true;

	@Override
	public String toString()
	{
		return "Change body type";
	}

	public PhysicsAction_BodyTypeChanger()
	{
		super();

		// The field has no initializer, so in the constructor this check always passes and sets
		// DynamicBody.
		if (this.mNewBodyType == null)
		{
			this.mNewBodyType = BodyDef.BodyType.DynamicBody;
		}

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

	@Override
	public void createUI(Table table, Skin skin, ComponentGenerator generator, final EditorActor FreshAllocatedGeneratorActor)
	{
		super.createUI(table, skin, generator, FreshAllocatedGeneratorActor);

		new BodyTypeChangeField(this, table, skin, "Change body type");

		// Checked once while the UI is built, so the select box appears only if the flag was set
		// at that moment.
		if (this.mChangeBodyType == true)
		{
			final SelectBox<BodyDef.BodyType> selectBox = new SelectBox<BodyDef.BodyType>(skin);
			selectBox.setItems(BodyDef.BodyType.values());

			selectBox.setSelected(this.mNewBodyType);

			table.add(new Label("Dest type", skin));
			// The empty label fills the middle column so the select box sits in the third,
			// matching three-column rows.
			table.add(new Label("", skin));

			table.add(selectBox);
			table.row();

			selectBox.addListener(new BodyTypeSelectListener(this, selectBox));
		}

	}

	@Override
	public void onStartContactAction(final Body mainBody, final SimulationStage stage, final Contact contact, final TweenActor callerActor, final ComponentGenerator generator)
	{
		if (this.mLocalActionSettings.executeOnStartContact == true)
		{
			// The caller is the default target. It stays the target for destination types other
			// than pointAtActor, and for pointAtActor when that actor cannot be found.
			this.mGeneratorOwner = callerActor;

			switch (generator.mDestinationPoint.getType())
			{
			case pointAtSelf:
			{
				this.mGeneratorOwner = callerActor;
				break;
			}
			case pointAtActor:
			{

				if (generator.mDestinationPoint.getActor(stage) != null)
				{
					this.mGeneratorOwner = generator.mDestinationPoint.getActor(stage);
				}
				break;
			}
			default:
				break;
			}

			// Deferred through a job because Box2D rejects changing a body's type while the world
			// is locked during a step and its contact callbacks.
			JobPhysicsToDo jptd = new JobPhysicsToDo(this);
			jptd.type = JobPhysicsToDo.TYPES.MODIFY_BODY;
			jptd.bodyA = this.mGeneratorOwner.getBody();
			stage.physicsSimulator.addJob(jptd);
		}

	}

	@Override
	public void onFinishContactAction(SensorableBody sensorable, SimulationStage stage, ComponentGenerator generator, TweenActor callerActor)
	{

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
		if (this.mChangeBodyType == true)
		{
			// Skips setType when the body already has the requested type; the method returns true
			// either way.
			if (jptd.bodyA.getType().equals(this.mNewBodyType) == false)
			{
				jptd.bodyA.setType(this.mNewBodyType);
			}
		}
		return true;
	}

}
