package gamelogic.santa;

import app.editor.GenericSelectRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Editor row for the targetStateEnd of a SANTA_PhysicsActionStateSwitcher, the state that
 * BodyStateApplier later sets on the character. The row starts from the current value and writes
 * each selection back.
 */
final class TargetStateEndEditor extends GenericSelectRow {
	final SANTA_PhysicsActionStateSwitcher switcher;

	 TargetStateEndEditor(SANTA_PhysicsActionStateSwitcher switcher, Table table, Skin skin, Class pref, String dataFieldName) {
		// set before super so the base constructor can already read the current value
		this.switcher = switcher;
		super(table, skin, pref, dataFieldName);
	}

	@Override
	public Object getDefaultValue() {
		return switcher.targetStateEnd;
	}

	@Override
	public void onSelected(Object cs) {
		// Picking _previous makes BodyStateApplier restore the switcher's previousValue instead.
		final SANTAMoveState s = (SANTAMoveState)cs;
		super.onSelected(s);
		switcher.targetStateEnd = s;
	}
}
