/*
 * Pushes bodies with a configurable wind force as a generator component, and can turn a kinematic
 * attachment to face the wind. Each step, act applies the force to every body the owner reports in
 * contact, via applyGeneratorToWater, which gets the force from getWindForce. The editor edits
 * pDefinitionWindInitial, and onLoadComponent copies its x and y into pDefinitionWindTransient,
 * which all runtime code reads. releaseHandles clears the runtime state, so onLoadComponent must
 * run again before the component acts.
 */
package game.components;

import axl.actors.generators.actionsPhysics.GeneratorState;
import axl.actors.generators.sensors.ICollisionSensor;
import axl.actors.generators.sensors.SensorBody;
import axl.actors.generators.sensors.SensorableBody;
import app.actors.EditorActor;
import app.actors.TweenActor;
import app.editor.EditorTable;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionWind;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;
import geometry.utils.DebugOverlay;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class ComponentGeneratorWind extends ComponentGenerator
{
	private static final long serialVersionUID = 7817876538753323961L;
	
	/**
	 * Scratch vectors reused on each call to getWindForce. Being transient, they are null after
	 * deserialization or releaseHandles, so getWindForce recreates them.
	 */
	private transient Vector2 	windForceTmp 		= new Vector2();
	private transient Vector2	gravityForceTmp	 	= new Vector2();
	
	/**
	 * The saved definition that the editor UI edits; at runtime only its x, y and
	 * addInvertedGravity are read.
	 */
	public DefinitionWind 		pDefinitionWindInitial 	= new DefinitionWind();
	public transient DefinitionWind 	pDefinitionWindTransient;
	
	public boolean mAlignTexture = false;
	
	public ComponentGeneratorWind()
	{
		super();
		pDefinitionWindTransient = new DefinitionWind();
		
		if (this.pDefinitionWindInitial == null)
		{
			pDefinitionWindInitial = new DefinitionWind();
		}
	}

	@Override
	public String toString() 
	{
		return this.getClass().getSimpleName();
	}
	
	@Override
	public float getStrengthPercentage() 
	{
		return pDefinitionWindTransient.getStrengthPercentage();
	}
	
	/**
	 * Scales the wind vector to world units and to the body's mass over the density of its first
	 * fixture. Example: with pixelsPerMeter 100 the scale is 20, so wind (1, 0) becomes (20, 0);
	 * mass 2 over density 0.5 gives (80, 0); with inverted gravity and world gravity (0, -9.8) the
	 * result is (80, 9.8). The returned vector is shared and is overwritten by the next call.
	 */
	private Vector2 getWindForce(Body body, SimulationStage stage)
	{
		if (windForceTmp == null)
		{
			windForceTmp	 	= new Vector2();
			gravityForceTmp	 	= new Vector2();
		}
		
		// Gravity is copied on every call because scl(-1f) below changes the scratch vector in
		// place.
		gravityForceTmp.set(body.getWorld().getGravity());
		
		float _worldScale	= stage.pixelsPerMeter * 0.2f;
		windForceTmp.set(pDefinitionWindTransient.x * _worldScale, pDefinitionWindTransient.y * _worldScale);
		
		Array<Fixture> fixtureList = body.getFixtureList();
		
		// Only the first fixture's density is used; a body without fixtures or with a zero first
		// density falls back to 1, so the force scales by its mass.
		float density = fixtureList.size > 0 && fixtureList.get(0).getDensity() != 0 ? fixtureList.get(0).getDensity() : 1;
		
		windForceTmp.scl(body.getMass() / density);
		
		if (pDefinitionWindInitial.addInvertedGravity)
		{
			windForceTmp.add(gravityForceTmp.scl(-1f));
		}
		
		return windForceTmp;
	}
	
	/**
	 * Applies the wind force to the given body.
	 * In a time step the force is applied at the body's center, otherwise only
	 * when the current sensor collides with the body.
	 * @param attachment
	 * @param sensorableBody
	 * @param inTimeStep
	 * @return whether the force was applied
	 */
	@Override
	public boolean applyGeneratorToWater(TweenActor attachment, SensorableBody sensorableBody, boolean inTimeStep)
	{
		// Starts as true and is cleared when there is no sensor, the generator is stopped, or the
		// sensor reports no collision.
		boolean _bDidHit	= true;
		if (mCurrentSensor != null && current_state != GeneratorState.STOPPED)
		{
			if (inTimeStep)
			{
				Vector2 vector2 = getWindForce(sensorableBody.getBody(), attachment.getStage());
				sensorableBody.getBody().applyForce(vector2, sensorableBody.getBody().getWorldCenter(), true);
			}
			else
			{
				if (mCurrentSensor.collide(attachment, sensorableBody, 0) != null)
				{
					Vector2 windForce = getWindForce(sensorableBody.getBody(), attachment.getStage());
					// Outside a time step, the force acts at the attachment's position rather than
					// at the body's centre, so an off-centre hit also turns the body.
					sensorableBody.getBody().applyForce(windForce, attachment.getBody().getPosition() , true);
				}
				else
				{
					_bDidHit = false;
				}
			}
		}
		else
		{
			_bDidHit = false;
		}
		
		return _bDidHit;
	}

	@Override
	public void drawDebug(EditorActor owner, ShapeRenderer batch, SimulationStage stage) 
	{
		super.drawDebug(owner, batch, stage);
		
		DebugOverlay.drawWindIndicator(this.pDefinitionWindTransient, owner);
	}
	
	@Override
	public void onCreateComponentUI(EditorTable editUI, Skin skin, EditorActor actorBrush) 
	{
		super.onCreateComponentUI(editUI, skin, actorBrush);
		
		pDefinitionWindInitial.onCreateUI(editUI, skin, false);
		// Hands the runtime definition to the edited one, after its UI has been built.
		pDefinitionWindInitial.pDefinitionWindTransient = this.pDefinitionWindTransient;
		
		new GeneratorWindAlignTextureOption(this, editUI, skin, "Rotate Texture");
		
		{
			TextButton btnInfo = new TextButton( "Align texture in attachment" , skin);
			
			editUI.add(btnInfo).colspan(3);
			editUI.row().fillX();
			
			btnInfo.addListener( new GeneratorWindClickListener(this));
		}
	}
	
	@Override
	public boolean onLoadComponent(EditorActor hostBrush, SimulationStage stage, boolean hosted, ExplosionSaveable node, _BrushItem actorBrush, Savefile saveState) 
	{
		if (!super.onLoadComponent(hostBrush, stage, hosted, node, actorBrush, saveState))
		{
			return false;
		}
		
		// Needed because releaseHandles nulls this field, so a reload after a release would
		// otherwise dereference null.
		if (pDefinitionWindTransient == null) 
		{
			pDefinitionWindTransient = new DefinitionWind();
		}
		
		// Only the direction and strength components are copied; other settings are read from the
		// initial definition.
		pDefinitionWindTransient.set(pDefinitionWindInitial.x, pDefinitionWindInitial.y);
		return true;
	}
	
	private Vector2 tmpVecRotation = new Vector2();

	/**
	 * Applies the wind to all bodies in contact and, if mAlignTexture is set,
	 * rotates a kinematic attachment to face the wind direction.
	 * @param deltaTime
	 * @param attachment
	 * @param stage
	 */
	@Override
	public void act(float deltaTime, TweenActor attachment, SimulationStage stage) 
	{
		super.act(deltaTime, attachment, stage);
		
		if (mCurrentSensor != null && current_state != GeneratorState.STOPPED)
		{
			// Passing true skips the sensor collision test, so every body in contact is pushed at
			// its world centre.
			for(SensorableBody sensorableBody : getOwner().mSensorableBodiesInContact)
			{
				applyGeneratorToWater(attachment, sensorableBody, true);
			}
		}
		
		if (mAlignTexture)
		{
			if (tmpVecRotation == null)
			{
				tmpVecRotation = new Vector2();
			}
			tmpVecRotation.set(pDefinitionWindTransient.x, pDefinitionWindTransient.y);
			tmpVecRotation.scl(1, 1);
			
			//only rotate if kinematic
			if (attachment.getBody().getType() == BodyType.KinematicBody)
			{
				// Subtracting a quarter turn points the body's local y axis, not its x axis, along
				// the wind. Example: wind (1, 0) gives angle 0 and rotation -π/2. Dynamic and
				// static bodies are left unrotated.
				attachment.getBody().setTransform(attachment.getBody().getPosition(), tmpVecRotation.angleRad() - 1.5707964f);
			}
		}
	}
	
	@Override
	public void onCreateCollisionSensors(ArrayList<ICollisionSensor> attachedSensors)
	{
		//one body sensor per attachment
		attachedSensors.add(new SensorBody());
	}
	
	@Override
	public void releaseHandles()
	{
		super.releaseHandles();
		// After this, act and getStrengthPercentage would read a null definition until
		// onLoadComponent recreates it.
		pDefinitionWindTransient = null;
		windForceTmp = null;
		gravityForceTmp = null;
	}
}
