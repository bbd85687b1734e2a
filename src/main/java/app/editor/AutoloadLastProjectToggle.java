/*
 * A check box row that shows the autoloadLastProject flag of EditorSettings and writes the new
 * value into the settings object on each toggle.
 */
package app.editor;

import app.core.EditorSettings;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class AutoloadLastProjectToggle extends CheckBoxOption{

	final EditorSettingsDialog owner;
	final EditorSettings settings;

	AutoloadLastProjectToggle(final EditorSettingsDialog owner, final Table table, final Skin skin, final String label, final EditorSettings editorSettings) {
		// Assigned before super so that settings is already set if the superclass constructor
		// calls readValue.
		this.settings = editorSettings;
		super(table, skin, label);
		this.owner = owner;
	}
	
	@Override
	public void onToggle(final boolean value) {
		super.onToggle(value);
		settings.autoloadLastProject = value;
	}

	@Override
	public boolean readValue() {
		return settings.autoloadLastProject;
	}
	
}
