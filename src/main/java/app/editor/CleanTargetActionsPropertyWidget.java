/*
 * A checkbox row bound to the cleanTargetActions flag of a DefinitionActionsList: readValue reads
 * the flag, and onToggle writes the new state back after the CheckBoxOption handling.
 */
package app.editor;

import app.editor.io.DefinitionActionsList;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class CleanTargetActionsPropertyWidget extends CheckBoxOption {

	final ActionEditorDialog editor;
	final DefinitionActionsList actions;

	CleanTargetActionsPropertyWidget(ActionEditorDialog editor, Table t, Skin skin, String s,
			DefinitionActionsList ActionList) {
		// Set before super(...), so the field is already assigned while the CheckBoxOption
		// constructor runs.
		this.actions = ActionList;
		super(t, skin, s);
		this.editor = editor;
	}

	@Override
	public final void onToggle (final boolean newBooleanValue) {
		super.onToggle(newBooleanValue);
		actions.cleanTargetActions = newBooleanValue; 
	}

	@Override
	public final boolean readValue () {
		return actions.cleanTargetActions;
	}
}
