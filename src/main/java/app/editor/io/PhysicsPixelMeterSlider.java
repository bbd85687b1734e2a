/*
 * Slider for the project's physicsPixelMeter, from 20 to 90 in steps of 2. Each move is stored in
 * the project after the base class handles it.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PhysicsPixelMeterSlider extends SliderField
{
	final DefinitionProject project;

	PhysicsPixelMeterSlider(DefinitionProject project, Table t, Skin skin, String id)
	{
		this.project = project;
		super(t, skin, id, 20, 90, 2f);
	}

	@Override
	public final float getValue()
	{
		return project.physicsPixelMeter;
	}

	@Override
	public final void setValue(float value)
	{
		super.setValue(value);
		project.physicsPixelMeter = value;
	}

}
