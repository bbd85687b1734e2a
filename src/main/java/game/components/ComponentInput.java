/*
 * Ties an input listener and a stage-reload action to an actor, though neither is assigned in this
 * class. Loading runs the base load but always reports failure, and releaseHandles clears both
 * references.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.InputListener;
import app.actors.actions.ActionStagesReload;
import app.editor.EditorTable;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;
import toxi.geom.Vec2D;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class ComponentInput extends DefinitionComponent{

	transient InputListener listener;
	transient ActionStagesReload pSt;
	transient Vec2D touch = new Vec2D();
	
	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements() {
		return null;
	}

	@Override
	public void onCreateComponentUI(EditorTable context, Skin skin, EditorActor owner) {
		
		
	}

	@Override
	public boolean onLoadComponent(EditorActor owner, SimulationStage stage, boolean isEditor,ExplosionSaveable props, _BrushItem prefab,Savefile dElement) {
		
		super.onLoadComponent(owner,stage, isEditor, props, prefab, dElement);
		
		// Returns false whatever the base load returned.
		return false;
	}	
	
	@Override
	public void releaseHandles() {
		super.releaseHandles();
		
		// Drops both handles after the base release so the stage objects are not kept reachable.
		pSt = null;
		
		listener = null;
	}



}
