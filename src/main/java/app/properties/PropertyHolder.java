package app.properties;

import app.editor.LabeledDivider;
import app.editor.io._SharedDefinition;
import app.editor.io.UIComponent;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;


import java.util.HashMap;

/**
 * Editable map of named property definitions, each shown as a row with its type and a delete
 * button.
 */
public class PropertyHolder extends _SharedDefinition
{
	/**
	 * Property holder, all objects don't have to have the same definition class the type is relevant for some ui execution.
	 */
	HashMap<String,UIComponent> holder = new HashMap<>();
	
	/**
	 * Checks if object contains given key.
	 */
	public boolean containsKey(String key)
	{
		return holder.containsKey(key);
	}
	
	/**
	 * Returns the object definition by the given key.
	 */
	public Object getDefinition(String key)
	{
		// Returns null when the key is absent.
		return holder.get(key);
	}
	
	/**
	 * Returns hash map.
	 */
	public HashMap<String, UIComponent> getHolder()
	{
		// Returns the live map, so changes through it alter this holder.
		return holder;
	}
	
	/**
	 * Returns the property holder objects.
	 */
	public Object[] getValues()
	{
		return holder.values().toArray();
	}
	
	/**
	 * Sets the property by the given key.
	 */
	public void setDefinition(String key, UIComponent property)
	{
		// An existing key is replaced.
		holder.put(key, property);
	}
	
	/**
	 * Creating the ui for the property holder.
	 * Adds an add button and a row per property to the current table.
	 */
	@Override
	public void onCreateUI(Table table, Skin skin, boolean refresh)
	{
		super.onCreateUI(table, skin, refresh);
		new LabeledDivider("Property Holder", table, skin);
		
		//Add a new property to the holder.
		TextButton add = new TextButton("Add", skin);
		add.addListener(new AddDefinitionListener(this, skin));
		
		Table btable = new Table(skin);
		btable.add(add);
		table.add(btable).align(Align.left).colspan(3);
		table.row();
		
		//Add the property items, current class type and a remove button.
		Table ftable = new Table(skin);
		Array<String> aray = new Array<String>();
		
		// Keys are copied first; the index below pairs each key with its value.
		for(String key : holder.keySet())
		{
			aray.add(key);
		}
		
		int index = 0;
		for(String key : aray)
		{
			Label label = new Label(key, skin);
			// Relies on values() iterating in the same order as keySet(), which holds while the
			// map is unchanged.
			Label type = new Label(holder.values().toArray()[index].getClass().getSimpleName(), skin);
			Label left = new Label("-", skin);
			ftable.add(label).padLeft(5).minWidth(100);
			ftable.add(type).padLeft(5).minWidth(100).align(Align.left);
			ftable.add(left).padLeft(5);
			
			
			TextButton remove = new TextButton("del", skin);
			// Each button captures its own key.
			remove.addListener(new RemoveDefinitionListener(this, key));
			ftable.add(remove);
			ftable.row();
			
			index++;
		}
		
		table.add(ftable).colspan(3);
		table.row();
	}
}
