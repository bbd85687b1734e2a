/*
 * Slider for the particle definition's speedFactor, from 0 to 3 in steps of 0.01. Each move is
 * stored in the particle after the base class handles it.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SpeedFactorSlider extends SliderField
{
	final DefinitionParticle particle;

	SpeedFactorSlider(DefinitionParticle particle, Table t, Skin skin, String id)
	{
		this.particle = particle;
		super(t, skin, id, 0f, 3f, 0.01f);
	}

	@Override
	public final float getValue()
	{
		return particle.speedFactor;
	}

	@Override
	public final void setValue(float v)
	{
		super.setValue(v);
		particle.speedFactor = v;
	}
}
