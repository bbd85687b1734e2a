/*
 * On a change event, empties the editor's action list and rebuilds the visible list, then
 * refreshes the panel and flags a rebuild. With no actions, only the refresh and flag happen.
 */
package app.editor;

import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ClearActionsListener extends ChangeListener {

	final ActionEditorDialog editor;

	ClearActionsListener(ActionEditorDialog ade) {
		super();
		editor = ade;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void changed (ChangeEvent event, Actor actor) {
		if (editor.actions.getActions().size() > 0) {
			editor.actions.getActions().clear();
			// Detached while setItems runs so that any selection change it fires is not handled by
			// actionListListener.
			editor.actionList.removeListener(editor.actionListListener);
			editor.actionList.setItems(GeometryUtils2.toGdxArray(editor.actions.getActions()));
			editor.actionList.addListener(editor.actionListListener);
		}
		// Update Action UI
		editor.refreshActionPanel();
		ActionEditorDialog.rebuildRequested = true;
	}
}
