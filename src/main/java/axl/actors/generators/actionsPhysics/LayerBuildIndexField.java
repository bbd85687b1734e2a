/*
 * Slider from 0 to 10 in steps of 1 editing the layer build's integer layerIndex, which getValue
 * widens back to float for display.
 */
package axl.actors.generators.actionsPhysics;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class LayerBuildIndexField extends SliderField {
	final PhysicsAction_LayerBuild build;

	LayerBuildIndexField(PhysicsAction_LayerBuild build, Table root, Skin skin, String pro) {
		this.build = build;
		super(root, skin, pro, 0.f, 10.f, 1f);
	}

	@Override
	public final float getValue() {
		return this.build.layerIndex;
	}

	@Override
	public final void setValue(float value) {
		super.setValue(value);
		// The cast truncates toward zero, so a value of 3.99 becomes layer 3; the step of 1
		// normally keeps values whole.
		this.build.layerIndex = (int)value;
	}
}
