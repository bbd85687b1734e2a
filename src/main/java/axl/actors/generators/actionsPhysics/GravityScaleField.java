/*
 * Slider from -1 to 1 in 0.01 steps editing the changer's gravityScale; each set stores the value
 * and applies it at once to the body of the actor currently selected in the stage editor.
 */
package axl.actors.generators.actionsPhysics;

import app.editor.SliderField;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class GravityScaleField extends SliderField {
	final PhysicsAction_GravityScaleChanger changer;

	GravityScaleField(PhysicsAction_GravityScaleChanger changer, Table root, Skin skin, String pro) {
		this.changer = changer;
		super(root, skin, pro, -1.f, 1.f, 0.01f);
	}

	@Override
	public final float getValue() {
		return this.changer.gravityScale;
	}

	@Override
	public final void setValue(float value) {
		super.setValue(value);
		this.changer.gravityScale = value;
		// Requires a selected actor with a body whenever the slider value is set.
		StageEditor.getSelectedActor().getBody().setGravityScale(this.changer.gravityScale);
	}
}
