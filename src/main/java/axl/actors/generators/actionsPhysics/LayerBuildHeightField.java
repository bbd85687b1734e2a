/*
 * Slider from 5 to 150 in steps of 5 editing the layer build's initial_height; setValue only
 * stores the number on the action, with no body update, so only later reads see it.
 */
package axl.actors.generators.actionsPhysics;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class LayerBuildHeightField extends SliderField {
	final PhysicsAction_LayerBuild build;

	LayerBuildHeightField(PhysicsAction_LayerBuild build, Table root, Skin skin, String pro) {
		this.build = build;
		super(root, skin, pro, 5.f, 150.f, 5f);
	}

	@Override
	public final float getValue() {
		return this.build.initial_height;
	}

	@Override
	public final void setValue(float value) {
		super.setValue(value);
		this.build.initial_height = value;
	}
}
