/*
 * Opens an action-editor dialog for a definition's action list each time a change event fires. A
 * new dialog is built on every event. It is bound to the list given at construction and to
 * whichever actor the stage editor has selected at that moment, then shown on the editor stage.
 */
package app.editor.io;

import app.editor.ActionEditorDialog;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

//----------------------------------------------------------------------------
final class ActionsListEditListener extends ChangeListener
{
	final DefinitionActionsList list;
	final Skin skin;

	//----------------------------------------------------------------------------
	ActionsListEditListener(final DefinitionActionsList _list,final Skin _skin)
	{
		super();

		this.list=_list;
		this.skin=_skin;
	}

	//----------------------------------------------------------------------------
	@Override
	public final void changed(final ChangeEvent _event,final Actor _actor)
	{
		// The selected actor is read when the event fires, not when the listener is built, so the
		// dialog always targets the current selection.
		final ActionEditorDialog dialog = new ActionEditorDialog("actionListDef",this.list,StageEditor.getSelectedActor(),this.skin);
		dialog.show(StageEditor.instance);
	}
}
