/*
 * Turns game events into action lists on actors and builds the editor UI for configuring them.
 * handle receives each pooled event state and resolves a tag for it. It then queues, onto the
 * event's parent actor, the actions stored under the plain event name in gameEventMap and under
 * "<event>.<tag>" in gameEventMapTag. onCreateUI fills gameEventMap with an empty entry for each
 * SANTA.EVENTS value so each event gets an editor row. It then lists the tag-keyed entries, each
 * with a remove button wired to EventTagRemoveListener.
 */
package gamelogic.santa;

import app.actors.EditorActor;
import app.actors.EventListener;
import app.actors.PooledActorState;
import axl.actors.attachments.ColorAttachment;
import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.LabeledDivider;
import app.editor.io.DefinitionActionsList;
import app.editor.io.DefinitionGameEventActionListMap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class SANTAEventListener implements EventListener {
	public SANTAEventListener(DefinitionGameEventActionListMap gameEventMap, DefinitionGameEventActionListMap gameEventMapTag) {
		this.gameEventMap = gameEventMap;
		this.gameEventMapTag = gameEventMapTag;
	}

	public transient DefinitionGameEventActionListMap gameEventMap;
	public transient DefinitionGameEventActionListMap gameEventMapTag;
	
	@Override
	public boolean handle(PooledActorState state) {
		if (state instanceof SantaEventActor){
			SantaEventActor event = (SantaEventActor) state;
			// The tag defaults to the event actor's parent. When the payload is a Body whose user
			// data is an EditorActor, that body's tag replaces it, so the key follows the body
			// carried by the event.
			String tag = event.getParent().getTag();
			Object obj = event.getPayload();
			if (obj!=null && obj instanceof Body){
				Body b = (Body)obj;
				if (b.getUserData() instanceof EditorActor){
					EditorActor a = (EditorActor)b.getUserData();
					tag = a.getTag();
				}
			}
			
			if (gameEventMap!= null && gameEventMap.eventDataMap !=null && gameEventMap.eventDataMap.containsKey(event.getEvent().name())){
				DefinitionActionsList definitionActionsList = gameEventMap.eventDataMap.get(event.getEvent().name());
				// Empty lists are skipped, so an entry created only to give the editor a row adds
				// nothing at runtime.
				if (definitionActionsList.getActions().size()>0)
					definitionActionsList.addToActor(state.getParent());
			}
			
			// actions registered for "<event>.<tag>" keys
			String registeredTag = event.getEvent()+"."+tag;
			if (gameEventMap!= null && gameEventMapTag.eventDataMap !=null && gameEventMapTag.eventDataMap.containsKey(registeredTag)){
				DefinitionActionsList definitionActionsList = gameEventMapTag.eventDataMap.get(registeredTag);
				if (definitionActionsList.getActions().size()>0)
					definitionActionsList.addToActor(state.getParent());
			}
		}
		// Always returns false, whether or not any actions were added.
		return false;
	}

	@Override
	public void createUI(Table tableParent, Skin skin, EditorActor editorActorParented, ColorAttachment colorAttachmentParented) {
	}

	@Override
	public void onCreateUI(Table tableParent, Skin skin, boolean nested) {
		tableParent.row();
		new LabeledDivider(getClass().getSimpleName(), tableParent, skin);
		tableParent.row();
		Array<SANTA.EVENTS> events = new Array<SANTA.EVENTS>(SANTA.EVENTS.values());
		// Presence is tested on a copy taken before the loop, while missing entries go into the
		// live map, so the editor rows below edit the stored lists.
		ObjectMap<String, DefinitionActionsList> eventDataMapCopy = ClippedApp.instance.loader.copy(gameEventMap.eventDataMap);
		for (SANTA.EVENTS gameEvent : events){
			if (!eventDataMapCopy.containsKey(gameEvent.name()))
				gameEventMap.eventDataMap.put(gameEvent.name()+"", new DefinitionActionsList());
			gameEventMap.eventDataMap.get(gameEvent.name()+"").onCreateUI(" [event] "+gameEvent.name(), tableParent, skin, nested);
			tableParent.row();
		}
		
		new LabeledDivider("Registered game events", tableParent, skin);
		Table table = new Table(skin);
		Class saveClass = ProjectManager.currentProject.getLogic().getSaveClass();
		new EventListenerSelectedTagProperty(this, table, skin, saveClass, "TAG Match");
		
		Class loadClass = ProjectManager.currentProject.getLogic().getLoadClass();
		new EventListenerSelectedEventProperty(this, table, skin, loadClass, "Register event Match");
		
		Table tableWithScrolls = new Table(skin);
		tableWithScrolls.defaults().pad(4);
		tableWithScrolls.add("Key");
		tableWithScrolls.add("ActionList");
		tableWithScrolls.add("");
		tableWithScrolls.row().expand().fillX().left();
		
		// Keys come from a copy of the tag map, but each row's action list is read from the live
		// map, so edits change the stored entries.
		DefinitionGameEventActionListMap eventDataMapWithTag2 = ClippedApp.instance.loader.copy(gameEventMapTag);
		
		for (String key : eventDataMapWithTag2.eventDataMap.keys().toArray()){
			tableWithScrolls.add(key);
			TextButton buttonRemove = new TextButton("D", skin);
			tableWithScrolls.add(buttonRemove);
			DefinitionActionsList definitionActionsList = gameEventMapTag.eventDataMap.get(key);
			definitionActionsList.onCreateUI(tableWithScrolls, skin, false);
			// Each remove button captures its own key; the removal only happens on click, after
			// this loop has finished.
			buttonRemove.addListener(new EventTagRemoveListener(this, key));
		}
		
		table.row().left();
		table.add(tableWithScrolls).fillX().colspan(3).left();
		tableParent.add(table).colspan(3).left();
	}
	
	
	/**
	 * Static, so one selection is shared by every instance of this listener.
	 */
	public static transient Object selectedEvent = null;
	public static transient Object selectedTag = null;
}
