/*
 * A modal login dialog that shows the application logo, an email field prefilled from saved
 * settings, a masked password field and a login button. Closing the dialog in any way refreshes
 * the editor stage's UI through hide.
 */
package app.editor;

import app.core.ClippedApp;
import axl.stages.StageEditor;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.utils.Align;

public final class LoginDialog extends Dialog{

	public TextField emailField;
	final TextField passwordField;
	private Dialog shownDialog;

	public LoginDialog(final Skin skin) {
		super("Welcome @ cloud.example", skin.get("dialog", WindowStyle.class));
		final TextButton button_login = new TextButton("Login", skin);

		this.row();
		// colspan 2 lets the logo, and later the login button, span both the label column and the
		// field column.
		this.add(new Image(ClippedApp.instance.logoTexture)).colspan(2).fill();
		this.row();
		this.add(new Label("Email", skin)).align(Align.right);
		// The email is prefilled from the saved settings when they exist. A missing email
		// leaves the field empty.
		emailField = EditorState.settings!=null && EditorState.settings.email!=null ? new TextField(EditorState.settings.email+"", skin) :new TextField("", skin);
		this.add(emailField).minWidth(200);
		this.row();
		this.add(new Label("Password", skin)).align(Align.right);
		this.passwordField = new TextField("", skin);
		// Password mode masks the typed characters on screen.
		this.passwordField.setPasswordMode(true);
		this.add(passwordField).fill();
		this.row();
		this.add(button_login).align( Align.center).colspan(2).fill();

		// Only Enter is bound, and it gives result true; no key is bound for cancelling.
		this.key(Keys.ENTER, true);
		this.setModal(true);

		button_login.addListener(new LoginClickListener(this));

		this.pack();
	}

	@Override
	public void hide() {
		super.hide();
		// Runs after the hide, so the editor UI is rebuilt each time the dialog closes.
		StageEditor.instance.refreshUI();
	}

	@Override
	protected void result (final Object object) {

		// Results that are not a Boolean go straight to the superclass.
		if(object instanceof Boolean==false) {
			super.result(object);
			return;
		}

		if((boolean)object) {
			final String email = emailField.getText();
			final String password = passwordField.getText();
		}

		super.result(object);
	}

	@Override
	public Dialog show(Stage stage) {
		// Keeps the dialog returned by show.
		this.shownDialog = super.show(stage);
		return this.shownDialog;
	}

}
