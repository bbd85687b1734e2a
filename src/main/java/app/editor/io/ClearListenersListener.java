/*
 * Empties the listener list of an actor settings definition whenever a change event fires.
 */
package app.editor.io;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

//-----------------------------------------------------------------------------------------------------------
final class ClearListenersListener extends ChangeListener
{
	final DefinitionActorSettings settings;

	//------------------------------------------------------------------
	ClearListenersListener(final DefinitionActorSettings _settings)
	{
		super();

		this.settings=_settings;
	}
	
	//--------------------------------------------------------------------------------------
	@Override
	public final void changed(final ChangeEvent _event,final Actor _actor)
	{
		// Removes every listener at once with no confirmation; an already empty list stays empty.
		this.settings.mListeners.clear();
	}
}
