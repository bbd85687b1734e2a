/*
 * Appends a new action-launcher input listener to an actor settings definition each time a change
 * event fires. It then rebuilds the editor's properties panel for the selected actor so the new
 * entry appears there. Each event adds one listener, with no check for duplicates.
 */
package app.editor.io;

import app.actors.ActionLauncherInputListener;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

//-----------------------------------------------------------------------------------------------------------
final class AddActionLauncherListener extends ChangeListener
{
	final DefinitionActorSettings settings;
	final Skin skin;

	//------------------------------------------------------------------
	AddActionLauncherListener(final DefinitionActorSettings _settings
		,final Skin _skin)
	{
		super();

		this.settings=_settings;
		this.skin=_skin;
	}

	//--------------------------------------------------------------------------------------
	@Override
	public final void changed(final ChangeEvent _event,final Actor _actor)
	{
		final ActionLauncherInputListener listener = new ActionLauncherInputListener();
		this.settings.mListeners.add(listener);

		// Repopulating after the add is what makes the new listener show up; without it the panel
		// keeps displaying the old list.
		StageEditor.instance.propertiesPanel.populate(StageEditor.getSelectedActor(),this.skin);
	}
}
