/*
 * Checkbox for a SANTA_PhysicsActionStateSwitcher's switchImpulseMove flag, which BodyStateApplier
 * checks to decide whether it restores the character's applyRunForce. readValue supplies the
 * starting tick state, and each toggle is written back.
 */
package gamelogic.santa;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SwitchImpulseMoveEditor extends CheckBoxOption {
	final SANTA_PhysicsActionStateSwitcher switcher;

	SwitchImpulseMoveEditor(SANTA_PhysicsActionStateSwitcher switcher, Table table, Skin skin, String dataFieldName) {
		// set before super so the base constructor can already read the current value
		this.switcher = switcher;
		super(table, skin, dataFieldName);
	}

	@Override
	public void onToggle(boolean newVal) {
		super.onToggle(newVal);
		switcher.switchImpulseMove = newVal;
	}

	@Override
	public boolean readValue() {
		return switcher.switchImpulseMove;
	}
}
