/*
 * A change listener for the login dialog's button; when it fires, it reads both fields from the
 * dialog and asks the editor stage to refresh its UI.
 */
package app.editor;

import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class LoginClickListener extends ChangeListener {
	final LoginDialog dialog;
	LoginClickListener(LoginDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void changed(ChangeListener.ChangeEvent event, Actor actor) {
		final String login = dialog.emailField.getText();
		final String password = dialog.passwordField.getText();
		StageEditor.instance.refreshUI();
	}
}
