/*
 * Names one stage file that a scenario registers, stored by its base name.
 */
package app.editor.io;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DefinitionScenarioStageOptions extends _SharedDefinition {
	/**
	 * Filename to load
	 */
	public String stageFilename;

	public DefinitionScenarioStageOptions() {
		super();
	}

	public DefinitionScenarioStageOptions(FileHandle f) {
		super();
		// Keeps only the name part, so "forest.json" is stored as "forest".
		stageFilename = f.nameWithoutExtension();
	}

	@Override
	public void onCreateUI(Table pTableLayout, Skin pSkin, boolean enableEditing) {
		super.onCreateUI(pTableLayout, pSkin, enableEditing);
	}

	public String toString() {
		return "filename=" + stageFilename;
	}
}
