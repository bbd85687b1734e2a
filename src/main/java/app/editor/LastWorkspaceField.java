/*
 * A text field row bound to EditorSettings.lastWorkspace: the stored value is the initial text,
 * and each change is written back at once.
 */
package app.editor;

import app.core.EditorSettings;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class LastWorkspaceField extends TextFieldRow {
	final EditorSettingsDialog owner;
	final EditorSettings settings;
	LastWorkspaceField(final EditorSettingsDialog owner, final String value, final Table table, final Skin skin, final EditorSettings editorSettings) {
		// Assigned before super so that getInitialText can read settings if the superclass
		// constructor calls it.
		this.settings = editorSettings;
		super(value, table, skin);
		this.owner = owner;
	}
	
	@Override
	protected String getInitialText() {
		return settings.lastWorkspace;
	}
	
	@Override
	protected void onTextChanged(String text) {
		super.onTextChanged(text);
		this.settings.lastWorkspace = text;
	}
	
}
