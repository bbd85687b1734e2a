package gamelogic.santa;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Slider for the jump ratio y value. It runs from 0 to 2 in steps of 0.2, which gives 11
 * positions.
 */
final class JumpRatioYEditor extends SliderField {
	final SANTAActionJumpRatiosChange change;

	JumpRatioYEditor(SANTAActionJumpRatiosChange change, Table table, Skin skin, String dataFieldName) {
		// set before super so the base constructor can already read the current value
		this.change = change;
		super(table, skin, dataFieldName, 0, 2, .2f);
	}

	@Override
	public float getValue() {
		return change.getY();
	}

	@Override
	public void setValue(float v) {
		super.setValue(v);
		change.setY(v);
	}
}
