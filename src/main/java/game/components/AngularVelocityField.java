/*
 * Slider for the body definition's angular velocity, ranging from -10 to 10 in 0.01 steps. Reads
 * come from the definition, and every set stores the value and calls applyToBody so the body picks
 * it up.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class AngularVelocityField extends SliderField
{
	final ComponentPhysics physics;

	AngularVelocityField(ComponentPhysics physics, Table editorTab, Skin uiskin, String labelText)
	{
		this.physics = physics;
		super(editorTab, uiskin, labelText, -10, 10, .01f);
	}

	@Override
	public final float getValue()
	{
		return physics.mDefinitionBodyPhysics.mBodyDef.angularVelocity;
	}

	@Override
	public final void setValue(float value)
	{
		super.setValue(value);
		physics.mDefinitionBodyPhysics.mBodyDef.angularVelocity = value;
		physics.applyToBody();
	}
}
