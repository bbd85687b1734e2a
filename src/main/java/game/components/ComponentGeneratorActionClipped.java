/*
 * Runs one action list when the first contact with its body sensor opens and another when the last
 * open contact closes. contactsOpened counts overlapping contacts, so several bodies touching at
 * once fire each list only once. The lists go to the owner or to the destination actor, depending
 * on the destination point type. The counter is zeroed on load and in releaseHandles.
 */
package game.components;

import app.actors.EditorActor;
import axl.actors.generators.actionsPhysics.GeneratorState;
import axl.actors.generators.sensors.ICollisionSensor;
import axl.actors.generators.sensors.SensorBody;
import axl.actors.generators.sensors.SensorableBody;
import app.editor.EditorTable;
import app.editor.LabeledDivider;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionActionsList;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.ArrayList;

public class ComponentGeneratorActionClipped
extends ComponentGenerator
{
	DefinitionActionsList mActionListOnStartContact = new DefinitionActionsList();
	
	DefinitionActionsList mActionListOnEndContact = new DefinitionActionsList();
	
	/**
	 * Not saved; it only matters while the simulation runs.
	 */
	private transient int contactsOpened = 0;
	
	@Override public void onCreateCollisionSensors(ArrayList<ICollisionSensor> sensors)
	{
		sensors.add(new SensorBody());
	}
	
	@Override public void notifyBeginContactBox2D (SensorableBody collider, Contact contact, SimulationStage stage, Fixture a)
	{
		// Contacts that arrive while there is no sensor or the generator is stopped are neither
		// acted on nor counted.
		if(mCurrentSensor != null && current_state != GeneratorState.STOPPED)
		{
			super.notifyBeginContactBox2D(collider, contact, stage, a);
			
			// Example: two bodies enter in turn. The first sees 0 and fires the start list; the
			// second sees 1 and only raises the count to 2.
			if(contactsOpened == 0)
			{
				
				switch(mDestinationPoint.getType())
				{
					case pointAtSelf:
					{
						mActionListOnStartContact.addToActor(getOwner());
						break;
					}
					
					case pointAtActor:
					{
						// Nothing is queued when the destination actor cannot be found on the
						// stage.
						if(mDestinationPoint.getActor(stage) != null)
						{
							mActionListOnStartContact.addToActor(mDestinationPoint.getActor(stage));
						}
						break;
					}

					default:
						break;
				}
			}
			contactsOpened++;
		}
	}
	
	@Override public void notifyEndContactBox2D (SensorableBody collider, Contact contact, SimulationStage stage, Fixture a)
	{
		super.notifyEndContactBox2D(collider, contact, stage, a);

		// Fires on the contact that takes the count from 1 to 0. In the example above, the first
		// body leaving takes 2 to 1 silently and the second one fires the end list.
		if(contactsOpened == 1)
		{
			switch(mDestinationPoint.getType())
			{
				case pointAtSelf:
				{
					mActionListOnEndContact.addToActor(getOwner());
					break;
				}
				
				case pointAtActor:
				{
					if(mDestinationPoint.getActor(stage) != null)
					{
						mActionListOnEndContact.addToActor(mDestinationPoint.getActor(stage));
					}
					break;
				}

				default:
					break;
			}
		}
		// End contacts are handled even while stopped, so the count is clamped at zero rather than
		// going negative.
		if(contactsOpened > 0)
		{
			contactsOpened--;
		}
	}
	
	@Override public void onCreateComponentUI(EditorTable context, Skin skin, EditorActor actor)
	{
		super.onCreateComponentUI(context, skin, actor);
		
		new LabeledDivider("onStartContact", context, skin);
		mActionListOnStartContact.onCreateUI(context, skin, false);
		new LabeledDivider("onEndContact", context, skin);
		mActionListOnEndContact.onCreateUI(context, skin, false);
	}
	
	@Override public boolean onLoadComponent (EditorActor target, SimulationStage instance, boolean edit, ExplosionSaveable explosion, _BrushItem brush, Savefile file)
	{
		contactsOpened = 0;
		return super.onLoadComponent(target, instance, edit, explosion, brush, file);
	}

    @Override
    public void releaseHandles()
    {
        super.releaseHandles();
        contactsOpened = 0;
    }
}
