/*
 * Lets the editor pick an action class for an actor and, at load time, registers a touch listener
 * on the stage for this component. The editor UI builds a select box from the application's action
 * classes, preselects the class of the current actionToLaunch and hands changes to
 * ActionSelectListener. The action's own fields are then added below the selector.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.InputListener;
import app.actors.actions.Action2;
import app.editor.EditorTable;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import app.core.ClippedApp;
import toxi.geom.Vec2D;

public class ComponentInputAction extends DefinitionComponent{

	transient InputListener listener;
	transient Vec2D touch = new Vec2D();
	
	/**
	 * The chosen action; it is not transient, unlike the listener and touch vector.
	 */
	Action2 actionToLaunch;

	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements() {
		return null;
	}

	@Override
	public void onCreateComponentUI(EditorTable context, Skin skin, EditorActor owner) {
		final SelectBox actionSelector = new SelectBox(skin);
		
		actionSelector.getItems().addAll(ClippedApp.instance.actionClasses);
		// Stays 0, the first action class, when no action is set or none matches; with classes [A,
		// B, C] and an action of class B, indx becomes 1.
		int indx=0;
		if(actionToLaunch!=null){
			int i=0;
			for(Object item : actionSelector.getItems()){
				Class clazz = (Class)item;
				
				// Classes are compared by name, ignoring case.
				if(clazz.getName().equalsIgnoreCase(actionToLaunch.getClass().getName()))
					indx = i;
				
				i++;
			}
			
			
		}
		actionSelector.setSelectedIndex(indx);
		actionSelector.addListener(new ActionSelectListener(this,actionSelector));
		context.add(new Label("Action",skin));
		// An empty label fills the middle column so the selector sits in the third column of the
		// row.
		context.add(new Label("",skin));
		context.add(actionSelector);
		context.row();
		
		// The action's own editor rows follow the selector row.
		if(actionToLaunch!=null)
			actionToLaunch.onCreateUI(context, skin);
		
	}

	@Override
	public boolean onLoadComponent(EditorActor owner, SimulationStage stage, boolean isEditor,ExplosionSaveable props, _BrushItem prefab,Savefile dElement) {
		
		boolean load = super.onLoadComponent(owner,stage, isEditor, props, prefab, dElement);

		if(load){	
			// The listener is created and added to the stage only when the base load succeeds.
			listener = new ActionTouchListener(this,owner,stage);
			stage.addListener(listener);
	
			load = true;
		}
		

		return load;
	}	
	
	@Override
	public void releaseHandles() {
		super.releaseHandles();
		
		listener = null;
	}



}
