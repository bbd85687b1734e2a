/*
 * When the action list's selection changes, copies the selected entry into the editor's
 * selectedAction and logs it. It then refreshes the action panel and sets the shared static
 * rebuild flag so the panel shows that action.
 */
package app.editor;

import app.actors.actions.Action2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ActionSelectListener extends ChangeListener {
	
	final ActionEditorDialog editor;

	ActionSelectListener(ActionEditorDialog ade) {
		super();
		editor = ade;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void changed (ChangeEvent event, Actor actor) {
		editor.selectedAction = editor.actionList.getSelected();
		System.out.println("change from:" + actor + "( selected:" + editor.actionList.getSelected() + ")");
		// Update Action UI
		editor.refreshActionPanel();
		ActionEditorDialog.rebuildRequested = true;
	}
}
