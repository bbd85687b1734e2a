/*
 * Editor row for the targetState of a SANTAActionStateChange. The row starts from the action's
 * current state and writes each new selection back to it.
 */
package gamelogic.santa;

import app.editor.GenericSelectRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class StateChangeEditor extends GenericSelectRow {
	final SANTAActionStateChange change;

	StateChangeEditor(SANTAActionStateChange change, Table table, Skin skin, Class pref, String dataFieldName) {
		// set before super so the base constructor can already read the current value
		this.change = change;
		super(table, skin, pref, dataFieldName);
	}

	@Override
	public Object getDefaultValue() {
		return change.targetState;
	}

	@Override
	public void onSelected(Object x) {
		// The cast needs the row to offer only SANTAMoveState values.
		final SANTAMoveState s = (SANTAMoveState) x;
		super.onSelected(s);
		change.targetState = s;
	}
}
