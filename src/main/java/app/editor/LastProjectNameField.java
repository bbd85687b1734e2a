/*
 * A text field row that starts with the stored last project name and copies every edit into
 * EditorSettings.lastProjectName.
 */
package app.editor;

import app.core.EditorSettings;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class LastProjectNameField extends TextFieldRow {
	final EditorSettingsDialog owner;
	final EditorSettings settings;
	LastProjectNameField(EditorSettingsDialog owner, String property_label, final Table table, final Skin skin, EditorSettings editorSettings) {
		// Assigned before super so that getInitialText can read settings if the superclass
		// constructor calls it.
		this.settings = editorSettings;
		super(property_label, table, skin);
		this.owner = owner;
	}
	
	@Override
	protected String getInitialText() {
		return settings.lastProjectName;
	}
	
	@Override
	protected void onTextChanged(String text) {
		super.onTextChanged(text);
		settings.lastProjectName = text;
	}
	
}
