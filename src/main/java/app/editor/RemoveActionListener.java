/*
 * On a change event, removes the selected action from the editor's action list, clears the
 * selection, rebuilds the visible list, then refreshes the panel and flags a rebuild. With no
 * selection the list is rebuilt unchanged.
 */
package app.editor;

import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class RemoveActionListener extends ChangeListener {

	final ActionEditorDialog editor;

	RemoveActionListener(ActionEditorDialog ade) {
		super();
		editor = ade;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void changed (ChangeEvent event, Actor actor) {
		if (editor.actions.getActions().size() > 0) {
			// Detached so that setItems does not notify actionListListener.
			editor.actionList.removeListener(editor.actionListListener);
			if (editor.selectedAction != null) {
				editor.actions.getActions().remove(editor.selectedAction);
				editor.selectedAction = null;
			}
			editor.actionList.setItems(GeometryUtils2.toGdxArray(editor.actions.getActions()));
			editor.actionList.addListener(editor.actionListListener);
		}
		// Update Action UI
		editor.refreshActionPanel();
		ActionEditorDialog.rebuildRequested = true;
	}
}
