package app.properties;

import app.editor.WorldManagerDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Removes the property with the given key from the current property holder.
 * 
 */
final class RemoveDefinitionListener extends ChangeListener
{
	/**
	 * Property holder.
	 */
	final PropertyHolder holder;

	/**
	 * Key to remove.
	 */
	final String key;
	
	/**
	 * Constructor.
	 */
	RemoveDefinitionListener(PropertyHolder holder, String key)
	{
		this.holder = holder;
		this.key = key;
	}
	
	/**
	 * Removes the property from the holder.
	 */
	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		// Removing a key that is already gone leaves the map unchanged; the world is still marked
		// dirty afterwards.
		holder.holder.remove(key);
		WorldManagerDialog.markDirty();
	}
}
