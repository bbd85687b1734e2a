/*
 * Builds and rebuilds the property view for one editor actor. populate clears the window and
 * creates a new EditorTable with the actor's custom properties, a shared-data row and, for
 * ExplosionListener actors, the add-component box and one row per registered component, all inside
 * a vertical scroll pane. Other classes set the static refreshRequested flag, and the next act
 * call runs populate again for the same actor. The static propertyCache keeps per-component
 * ComponentState across these rebuilds and across window instances.
 */
package app.editor;

import app.actors.EditorActor;
import app.actors.actions.ExplosionListener;
import app.core.GameApp;
import app.editor.io.DefinitionComponent;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import zaltaro.GameLogic;

import java.util.HashMap;

public final class ActorPropertiesWindow extends CollapsibleWindow{
	
	private Skin skin;
	
	private EditorActor actor;
	
	/**
	 * Static, so any code can request a rebuild; act clears it and runs populate on the next
	 * frame.
	 */
	public static boolean refreshRequested = false;
	
	/**
	 * Two levels: actor save-data UUID, then component UUID, to a ComponentState. Being static,
	 * entries outlive each populate call, so the state of a component is kept when the table is
	 * rebuilt.
	 */
	public static HashMap<String, HashMap<String, ComponentState>> propertyCache = new HashMap<String, HashMap<String, ComponentState>>();	
	
	EditorTable context;
	
	public ActorPropertiesWindow(Skin skin)
	{
		super("Actor properties", skin, 0);
		
		this.skin = skin;
		
		debugAll();
		
		defaults().top().left();
		this.align(Align.top);
	}
	
	public final void populate(EditorActor actor, Skin skin)
	{
		this.actor = actor;
		
		{	
			// The actor's inner map must exist before the component loop and AddComponentListener
			// call get on it, because HashMap.get returns null for a missing key.
			if(propertyCache.containsKey(actor.saveData.getUUID()) == false)
			{
				propertyCache.put(actor.saveData.getUUID(), new HashMap<String, ComponentState>());
			}
		}
		
		// Every rebuild starts from an empty window; the previous EditorTable is dropped and a new
		// one is built below.
		clearChildren();
		
		final SimulationStage stage = actor.getStage();
		context = new EditorTable(skin);
		
		{
			Table buttonRow = new Table(skin);			
			
			final SelectBox<String> boxAddComponent = new SelectBox<String>(skin);
			Array<String> arr = new Array<String>();
			
			AddComponentItem item = new AddComponentItem(this);

			// The placeholder text sits at index 0, which AddComponentListener treats as no choice
			// and returns to after each pick.
			arr.add(item.toString());
			
			for(Class cls : GameApp.instance.componentTypes)
			{
				String name = cls.getSimpleName();
				arr.add(name);
			}
			
			{
				// Separator entry between built-in and GameLogic component types; it matches no
				// class simple name, so picking it adds nothing.
				arr.add("----user components---");
				
				for(Class cls : GameLogic.componentClasses)
				{
					String name = cls.getSimpleName();
					arr.add(name);
				}
			}
			
			boxAddComponent.setItems(arr);
			boxAddComponent.addListener(new AddComponentListener(this, boxAddComponent, actor, stage));
			
			TextButton btnMinus = new TextButton("-", skin);
			TextButton btnPlus = new TextButton("+", skin);
			
			buttonRow.add(boxAddComponent).left().fillX();
			buttonRow.add(btnMinus).width(24);
			buttonRow.add(btnPlus).width(24);
			
			{
				buttonRow.row().top().left();
			}
							
			{
				Table customProperties = new Table(skin);
				context.row().colspan(3);
				customProperties.row();
				this.actor.buildProperties(customProperties, skin);
				
				context.add(customProperties).colspan(3).expandX().fillX().top().left().padLeft(3);
				context.row();
			}
			
			new LabeledDivider("Internal shared data for actor_base & actorcomponent", context, skin);
			ComponentRow componentRow = new ComponentRow(actor, skin);
			
			context.add(componentRow).expandX().fillX().left().top();
			context.row();
			
			// The add-component row and the component list are shown only for actors that
			// implement ExplosionListener; for other actors buttonRow is built but not added.
			if(this.actor instanceof ExplosionListener)
			{
				new LabeledDivider("Components", context, skin);
				context.add(buttonRow).colspan(3).width(300).expandX().fillX().top().left();
				context.pad(2);
				context.row().expandX().fillX();
				
				for(DefinitionComponent c : actor.saveData.getAllComponentsRegistered())
				{
					// Components seen for the first time start collapsed (false);
					// AddComponentListener stores components it adds as expanded (true) before the
					// rebuild, and that entry is kept because of this containsKey check.
					if(propertyCache.get(actor.saveData.getUUID()).containsKey(c.getUUID()) == false)
					{
						propertyCache.get(actor.saveData.getUUID()).put(c.getUUID(), new ComponentState(this, false));
					}
					
					componentRow = new ComponentRow(actor, c, skin);
					
					context.add(componentRow).fillX().expand().left().top();
					context.row();
				}
			}
		}
		
		{
			ScrollPane scrollPane = new ScrollPane(context, skin);
			
			scrollPane.setCancelTouchFocus(false);
			scrollPane.setupFadeScrollBars(0.1f, 0.1f);			
			// Horizontal scrolling off, vertical on, so wide content is not scrolled sideways.
			scrollPane.setScrollingDisabled(true, false);
			
			add(scrollPane).expandX().fillX().align(Align.top);
			
			{
				context.row();
			}
		}
	}
	
	@Override
	public final void act(float delta)
	{
		super.act(delta);
		
		// Height is recomputed each frame as stage height minus status bar height minus twice the
		// main menu height, for example 720 - 20 - 2 * 30 = 640.
		setHeight(StageEditor.instance.getHeight() 
				- StageEditor.instance.statusBar.height 
				- StageEditor.instance.mainMenu.getHeight() * 2);
		
		// The flag is cleared before populate, so a request raised during the rebuild is kept for
		// the next frame. populate must have run once before, so this.actor is set.
		if(refreshRequested)
		{
			refreshRequested = false;
			populate(this.actor, this.skin);
		}
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
	}
}
