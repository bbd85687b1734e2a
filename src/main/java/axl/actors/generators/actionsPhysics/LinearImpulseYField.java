/*
 * Slider from -4 to 4 in 0.01 steps editing the y component of the action's impulse vector in
 * place; the x slider writes the same vector object, so both edit one shared impulse.
 */
package axl.actors.generators.actionsPhysics;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class LinearImpulseYField extends SliderField {
	final PhysicsAction_LinearImpulse impulse;

	LinearImpulseYField(PhysicsAction_LinearImpulse impulse, Table root, Skin skin, String pro) {
		this.impulse = impulse;
		super(root, skin, pro, -4f, 4f, 0.01f);
	}

	@Override
	public final float getValue() {
		return this.impulse.impulse.y;
	}

	@Override
	public final void setValue(float value) {
		super.setValue(value);
		this.impulse.impulse.y = value;
	}
}
