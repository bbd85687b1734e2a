/*
 * Loads the components of one actor from a prefab scene and runs them as hidden local components
 * of the owner. onLoadComponent builds localComponents: it finds the prefab savefile and actor
 * named in prefabSource, copies that actor's components, skips any class the owner already has,
 * loads the rest and then runs their post-load step. The act, draw and Box2D contact callbacks
 * first run the base behaviour and then forward the same call to each local component.
 * releaseHandles sets the list to null, and of the forwarding methods only draw checks for null.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.EditorTable;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionPrefabSource;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.render.RenderContext;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class ComponentImportPrefabComponents extends DefinitionComponent{
	/**
	 * Holds the prefab scene file name and the actor name used to find the components; unlike
	 * localComponents it is not marked transient.
	 */
	DefinitionPrefabSource prefabSource = new DefinitionPrefabSource();
	
	/**
	 * Components copied from the prefab actor and loaded for this owner; filled only by
	 * onLoadComponent.
	 */
	private transient  Array<DefinitionComponent> localComponents = new Array<DefinitionComponent>();

	@Override
	public void act(float delta, TweenActor actor,SimulationStage stage) {
		super.act(delta, actor,stage);
		
		for(DefinitionComponent component : localComponents){
			component.act(delta, actor,stage);
		}
	}


	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements() {
		// An empty array, not null, so this component declares no required components.
		Array<Class<? extends DefinitionComponent>> arr = new Array<Class<? extends DefinitionComponent>>();
		return arr;
	}

	
	@Override
	public void draw(RenderContext currentRenderContext,float delta, ShapeRenderer sr, SpriteBatch batch, Camera camera) {
		super.draw(currentRenderContext,delta, sr, batch, camera);
		
		if(localComponents!=null)
		{
			for(DefinitionComponent component : localComponents){
				component.draw(currentRenderContext,delta, sr, batch, camera);
			}
		}
		
	}

	@Override
	public void notifyBeginContactBox2D(SensorableBody body, Contact contact, SimulationStage currentStage, Fixture fix) {
		super.notifyBeginContactBox2D(body, contact, currentStage, fix);
		
		for(DefinitionComponent component : localComponents){
			component.notifyBeginContactBox2D(body, contact, currentStage, fix);
		}
	}

	@Override
	public void notifyEndContactBox2D(SensorableBody body, Contact contact, SimulationStage currentStage, Fixture fix) {
		super.notifyEndContactBox2D(body, contact, currentStage, fix);
		
		for(DefinitionComponent component : localComponents){
			component.notifyEndContactBox2D(body, contact, currentStage, fix);
		}
	}


	@Override
	public void onCreateComponentUI(EditorTable context, Skin skin, EditorActor owner) {
		// The options object is not kept; its constructor receives this component, the table and
		// the skin.
		PrefabSourceOptions sourceFields = new PrefabSourceOptions(this, context, skin);
	}

	@Override
	public boolean onLoadComponent(EditorActor owner, SimulationStage stage, boolean editor,ExplosionSaveable props, _BrushItem prefab,Savefile dElement) {
		// Outside editor mode a fatal editor error is raised before loading continues.
		if(ClippedApp.instance.editorMode==false)
			StageEditor.instance.fatalError("komponenciku import prefabik kurwa nie uzwamy!!!! HeYAh!");
		
		//komponent importuje preafaba i sa nim powiazane wszystkie inne komponenciki!
		if(super.onLoadComponent(owner,stage, editor, props, prefab, dElement)){
			// Collects the distinct component classes the owner already has; for example, if the
			// owner has ComponentMain and the prefab actor has ComponentMain and
			// ComponentInputAction, only ComponentInputAction is loaded locally.
			Array<Class> localEditorComponents = new Array<Class>();
			for(DefinitionComponent c : props.mComponents){
				if(localEditorComponents.contains(c.getClass(), false)==false)
					localEditorComponents.add(c.getClass());
			}
			
			// The prefab savefile is looked up by scene file name; a missing entry records an
			// error and fails the load.
			Savefile dElementPrefab= ProjectManager.currentProject.prefabs.get(prefabSource.prefabSceneFileName);
			if(dElementPrefab==null){
					addError(stage, "cant find scene savefile");
					return false;
			}
			for(ExplosionSaveable explosion : dElementPrefab.mExplosions){
				// Actor names match case-insensitively, and only the first match is used.
				if(explosion.name.equalsIgnoreCase(prefabSource.prefabActorName)){
					//wybierz komponenciki zeby zaladowac..				
					ArrayList<DefinitionComponent> prefabComps = ClippedApp.instance.loader.copy(explosion.mComponents);
					if(localComponents==null)
						localComponents = new Array<DefinitionComponent>();
					for(DefinitionComponent c : prefabComps){
						//TODO: komponenciki powinny byc tez ladowane z contexPrefaba??
						if(localEditorComponents.contains(c.getClass(), false)==false){
							//komponent nie jest dziedziczony>>  moze byc zaladowany
							explosion.loadComponent(c, getOwner(), stage,dElementPrefab);	
							// Components whose load did not set mLoaded are dropped and never
							// forwarded any calls.
							if(c.mLoaded==true){
								if(localComponents==null)
									localComponents = new Array<DefinitionComponent>();
									
								localComponents.add(c);
							}
						}
					}
					// The post-load pass runs only after every copied component has been loaded,
					// so each one can see the full set.
					for(DefinitionComponent c : localComponents){
						if(c.mLoaded==true)
							c.onPostLoadAllComponents(explosion,stage);
					}
					return true;
				}
			}
		}
		// Also reached when no prefab actor matches the name or the base load fails.
		return false;
	}

	@Override
	public void releaseHandles() {
		super.releaseHandles();
		localComponents = null;
	}

}
