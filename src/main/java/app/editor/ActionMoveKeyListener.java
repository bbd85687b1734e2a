/*
 * Moves the editor's selected action one slot in its action list by keyboard: the left bracket key
 * swaps it with the previous action, the right bracket key with the next, then the panel is
 * refreshed and a rebuild flagged.
 */
package app.editor;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import java.util.Collections;

 final class ActionMoveKeyListener extends InputListener {

		final ActionEditorDialog editor;

		ActionMoveKeyListener(ActionEditorDialog editor2) {
			super();
			this.editor = editor2;
		}

		@Override
		public final boolean keyDown (InputEvent event, int keyCode) {
			try{
			switch(keyCode){
			case Keys.LEFT_BRACKET:
				int i1 = editor.actions.getActions().indexOf(editor.selectedAction);
				// From index 0 the swap with -1 throws, as does the last slot in the case below;
				// the catch swallows it, skipping the refreshes, and super.keyDown handles the
				// key.
				Collections.swap(editor.actions.getActions(), i1, i1 - 1);
				editor.refreshRequested = true;
				editor.refreshActionPanel();
				ActionEditorDialog.rebuildRequested = true;
				return true;
			case Keys.RIGHT_BRACKET:
				int i2 = editor.actions.getActions().indexOf(editor.selectedAction);
				Collections.swap(editor.actions.getActions(), i2, i2 + 1);
				editor.refreshRequested = true;
				editor.refreshActionPanel();
				ActionEditorDialog.rebuildRequested = true;
				return true;
			}
			}catch(Exception e){
				
			}
			return super.keyDown(event, keyCode);
		}
	}
