/*
 * Stores an actor's basic placement data (parent UUID, position, rotation, anchor, scale and size)
 * and applies it to the owning actor once all components have loaded. Loading always succeeds
 * whatever the base load returns. The editor UI is a shared transform panel plus an anchor
 * selector.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.TweenActor;
import app.core.ClippedAnchorType;
import app.editor.EditorTable;
import app.editor.TransformFieldsPanel;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class ComponentMain extends DefinitionComponent {
	public String actorParentUUID;	
	/**
	 * Only x and y are applied to the owner; the two-argument constructor sets z to 0.
	 */
	public Vector3 transform = new Vector3(0, 0, 0);
	public float rotationDeg = 0;


	public ClippedAnchorType anchor = ClippedAnchorType.base;


	public float scaleX=1f,scaleY=1f;
	public float w=128,h=128;
	
	public ComponentMain(){
		
	}
	
	public ComponentMain(float x, float y){
		transform.set(x, y, 0);

	}
	
	@Override
	public void act(float delta, TweenActor actor,SimulationStage stage) {
		super.act(delta, actor,stage);
	}


	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements() {
		return null;
	}



	@Override
	public void onCreateComponentUI(EditorTable context, Skin skin,EditorActor owner) {
		// The transform panel is given the owner actor rather than this component.
		new TransformFieldsPanel(context, skin, owner);
		new AnchorField(this,context,skin,ClippedAnchorType.class,"Anchor");


		
	}



	@Override
	public boolean onLoadComponent(EditorActor owner, SimulationStage stage, boolean isEditor,ExplosionSaveable props, _BrushItem prefab,Savefile dElement) {
		super.onLoadComponent(owner,stage, isEditor, props, prefab, dElement);
		
		// Returns true even if the base load failed.
		return true;
	}

	@Override
	public void onPostLoadAllComponents(ExplosionSaveable props, SimulationStage stage) {
		super.onPostLoadAllComponents(props, stage);
		//na koncu staram sie zeby poprawnie odlozylo wszystko
		
		getOwner().setPosition2(transform.x, transform.y);
		// Position, rotation, scale and size are applied last, after every component has loaded,
		// so they are not overwritten by values set earlier in loading.
		getOwner().setRotation2(rotationDeg);
		
		getOwner().setScale2(scaleX,scaleY);
		getOwner().setWidth(w);
		getOwner().setHeight(h);
	}


	

}
