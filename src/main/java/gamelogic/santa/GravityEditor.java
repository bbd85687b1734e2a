package gamelogic.santa;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Slider for the action's x value. It runs from 0 to 3 in steps of 0.1, which gives 31 positions.
 */
final class GravityEditor extends SliderField {
	final SANTAActionGravityChangeAction action;

	GravityEditor(SANTAActionGravityChangeAction action, Table table, Skin skin, String dataFieldName) {
		// set before super so the base constructor can already read the current value
		this.action = action;
		super(table, skin, dataFieldName, 0, 3, .1f);
	}

	@Override
	public float getValue() {
		return action.getX();
	}

	@Override
	public void setValue(float v) {
		super.setValue(v);
		action.setX(v);
	}
}
