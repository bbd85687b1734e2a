/*
 * Slider from 0.1 to 1 in steps of 0.1 editing the constant-rate layer build's build_rate;
 * setValue only stores the number on the action, so only later reads of build_rate see the change.
 */
package axl.actors.generators.actionsPhysics;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class LayerBuildRateField extends SliderField {
	final PhysicsAction_LayerBuildConstantRate rate;

	LayerBuildRateField(PhysicsAction_LayerBuildConstantRate rate, Table root, Skin skin, String pro) {
		this.rate = rate;
		super(root, skin, pro, 0.1f, 1.f, 0.1f);
	}

	@Override
	public final float getValue() {
		return this.rate.build_rate;
	}

	@Override
	public final void setValue(float value) {
		super.setValue(value);
		this.rate.build_rate = value;
	}
}
