package gamelogic.santa;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Slider for the velocity x value. It runs from -20 to 20 in steps of 0.5, which gives 81
 * positions.
 */
final class VelocityXEditor extends SliderField {
	final SANTAActionVelocityChange change;

	VelocityXEditor(SANTAActionVelocityChange change, Table table, Skin skin, String dataFieldName) {
		// set before super so the base constructor can already read the current value
		this.change = change;
		super(table, skin, dataFieldName, -20, 20, .5f);
	}

	@Override
	public float getValue() {
		return change.getX();
	}

	@Override
	public void setValue(float v) {
		super.setValue(v);
		change.setX(v);
	}
}
