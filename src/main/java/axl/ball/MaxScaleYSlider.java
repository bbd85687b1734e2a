/*
 * Editor slider from 0 to 2.5 in steps of 0.01 that edits the maximum vertical stretch for the
 * component's mBallType, stored as custom value "maxScaleY" with default 1.2.
 */
package axl.ball;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MaxScaleYSlider extends SliderField {
	final BallActor bAc;

	MaxScaleYSlider(BallActor actor, Table container, Skin skin, String name) {
		bAc = actor;
		super(container, skin, name, 0, 2.5f, 0.01f);
	}

	@Override
	public float getValue() {
		return bAc.pComponent.getCustomValue("maxScaleY", bAc.pComponent.mBallType,  1.2f);
	}

	@Override
	public void setValue(float value) {
		super.setValue(value);
		bAc.pComponent.setCustomValue("maxScaleY", bAc.pComponent.mBallType,  value);
		// Rereading the stored value into tmpScaleY makes actSensorable clamp with the new limit
		// on the next frame.
		this.bAc.tmpScaleY =bAc.pComponent.getCustomValue("maxScaleY", bAc.pComponent.mBallType,  1.2f);
	}

}
