/*
 * Handles a pick in the add-component select box. It finds each class among the built-in and
 * GameLogic component types whose simple name matches the chosen text, creates it through its
 * public no-argument constructor, attaches it to the actor's save data and loads it. It then
 * stores an expanded ComponentState and sets ActorPropertiesWindow.refreshRequested so the window
 * is rebuilt with the new component shown open. Reflection failures are printed and otherwise
 * ignored.
 */
package app.editor;

import app.actors.EditorActor;
import app.core.GameApp;
import app.editor.io.DefinitionComponent;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Array;

import zaltaro.GameLogic;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

final class AddComponentListener extends ChangeListener
{
	final ActorPropertiesWindow window;
	
	final SelectBox box;
	final EditorActor actor;
	final SimulationStage stage;
	
	AddComponentListener(ActorPropertiesWindow window, SelectBox box, EditorActor actor, SimulationStage stage)
	{
		this.window = window;
		this.box = box;
		this.actor = actor;
		this.stage = stage;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actorEvent)
	{
		// Index 0 is the placeholder; if the reset at the end fires another change event, this
		// check turns it into a no-op.
		if(box.getSelectedIndex() > 0)
		{
			String selected = (String)box.getSelected();

			Array<Class> clsList = new Array<Class>();
			clsList.addAll(GameApp.instance.componentTypes);
			clsList.addAll(GameLogic.componentClasses);
			
			for(Class cls : clsList)
			{
				// Matching ignores case and the loop goes on after a hit, so a built-in and a user
				// class sharing a simple name would both be added.
				if(cls.getSimpleName().equalsIgnoreCase(selected))
				{
					System.out.println(selected + ", class:" + cls);
					
					try 
					{
						Constructor constr = cls.getConstructor();
						DefinitionComponent component = (DefinitionComponent) constr.newInstance();
						
						actor.saveData.addComponent(component);
						
						// The component joins the save data before loading. If loading fails it
						// stays attached with mLoaded false and its errors are shown; only a
						// successful load runs onPostLoadAllComponents.
						if(component.onLoadComponent(actor, stage, false, actor.saveData, null, null) == false)
						{
							component.mLoaded = false;
							
							StageEditor.instance.showMessage("Cannot load component", "" + component.getErrorsFormated());
						}
						else {
							component.onPostLoadAllComponents(actor.saveData, stage);
						}
						
						ActorPropertiesWindow.refreshRequested = true;
						
						// The actor's inner map was created by populate. The entry is stored as
						// expanded, so the rebuild requested above shows the new component open.
						if(ActorPropertiesWindow.propertyCache.get(actor.saveData.getUUID()).containsKey(component.getUUID()) == false)
						{
							ActorPropertiesWindow.propertyCache.get(actor.saveData.getUUID()).put(component.getUUID(), new ComponentState(window, true));
						}
						
						
					} 
					catch (IllegalArgumentException e1) {
						
						e1.printStackTrace();
					} 
					catch (InstantiationException e1) {
						
						e1.printStackTrace();
					} 
					catch (IllegalAccessException e1) {
						
						e1.printStackTrace();
					} 
					catch (InvocationTargetException e1) {
						
						e1.printStackTrace();
					} 
					catch (SecurityException e1) {
						
						e1.printStackTrace();
					} catch (NoSuchMethodException e1) {
						
						e1.printStackTrace();
					}
				}
			}
			
			// Back to the placeholder, so the same type can be picked again.
			box.setSelectedIndex(0);
		}
	}
}
