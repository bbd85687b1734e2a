package app.properties;

import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Opens a dialog to add a definition to the current holder.
 * 
 */
final class AddDefinitionListener extends ChangeListener
{
	/**
	 * Property holder.
	 */
	final PropertyHolder holder;

	/**
	 * Skin.
	 */
	final Skin skin;
	
	/**
	 * Constructor.
	 */
	AddDefinitionListener(PropertyHolder holder, Skin skin)
	{
		this.holder = holder;
		this.skin = skin;
	}
	
	/**
	 * Shows a new definition dialog.
	 */
	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		// Opens the chooser on the shared editor stage, passing this listener and the holder so
		// the dialog can reach both.
		new DefinitionChooser(this, skin, holder).show(StageEditor.instance);
	}
}
