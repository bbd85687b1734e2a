/*
 * Slider from 1 to 50 in steps of 1 editing the layer build's build_block_height; setValue only
 * stores the number on the action and touches no body, so the change affects only later reads of
 * that field.
 */
package axl.actors.generators.actionsPhysics;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class LayerBuildBlockHeightField extends SliderField {
	final PhysicsAction_LayerBuild build;

	LayerBuildBlockHeightField(PhysicsAction_LayerBuild build, Table root, Skin skin, String pro) {
		this.build = build;
		super(root, skin, pro, 1.f, 50.f, 1f);
	}

	@Override
	public final float getValue() {
		return this.build.build_block_height;
	}

	@Override
	public final void setValue(float value) {
		super.setValue(value);
		this.build.build_block_height = value;
	}
}
