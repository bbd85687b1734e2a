/*
 * Pair of sliders bound to the x and y parts of a wheel definition's localAxisA, built with the
 * values -1, 1 and 0.01 passed to DualSliderField.
 */
package app.editor.io;

import app.editor.DualSliderField;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class WheelLocalAxisField extends DualSliderField {
	final DefinitionJoint joint;
	final WheelJointDef def;

	WheelLocalAxisField(DefinitionJoint joint, Table table, Skin skin, String titleText, String firstLabel, String secondLabel, WheelJointDef def) {
		this.joint = joint;
		this.def = def;
		// Fields are assigned before super, so they are already set if the superclass constructor
		// reads getFirstValue or getSecondValue.
		super(table, skin, titleText, firstLabel, secondLabel, -1f, 1f, 0.01f);
	}

	@Override
	public final float getFirstValue() {
		return def.localAxisA.x;
	}

	@Override
	public final void setFirstValue(float val1) {
		// Each setter updates the slider through super, then writes straight into localAxisA; the
		// vector's length is not changed, so (1, 1) is kept as given.
		super.setFirstValue(val1);
		def.localAxisA.x = val1;
	}

	@Override
	public final float getSecondValue() {
		return def.localAxisA.y;
	}

	@Override
	public final void setSecondValue(float val2) {
		super.setSecondValue(val2);
		def.localAxisA.y = val2;
	}

}
