/*
 * A select row bound to the run_mode field of a DefinitionActionsList: it offers the current mode
 * as its default and writes each selection back.
 */
package app.editor;

import app.editor.io.DefinitionActionsList;
import axl.enums.ACTION_MODE;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class RunModePropertyWidget extends GenericSelectRow {

	final ActionEditorDialog editor;
	final DefinitionActionsList actions;

	RunModePropertyWidget(ActionEditorDialog editor, Table t, Skin skin, Class e, String s,
			DefinitionActionsList ActionList) {
		this.actions = ActionList;
		super(t, skin, e, s);
		this.editor = editor;
	}

	@Override
	public final Object getDefaultValue () {
		return actions.run_mode;
	}

	@Override
	public final void onSelected (final Object selectedObject) {
		// Each selection must be an ACTION_MODE, or this cast throws ClassCastException.
		final ACTION_MODE o = (ACTION_MODE)selectedObject;
		super.onSelected(o);
		actions.run_mode = o; 
	}
}
