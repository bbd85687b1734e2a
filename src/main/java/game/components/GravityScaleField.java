/*
 * Slider for the body definition's gravity scale between -3 and 3 in 0.01 steps, so negative
 * values are allowed. Reads use the definition, and each set writes the value and reapplies it
 * through applyToBody.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class GravityScaleField extends SliderField
{
	final ComponentPhysics physics;

	GravityScaleField(ComponentPhysics physics, Table editorTab, Skin uiskin, String labelText)
	{
		this.physics = physics;
		super(editorTab, uiskin, labelText, -3, 3, 0.01f);
	}

	@Override
	public final float getValue()
	{
		return physics.mDefinitionBodyPhysics.mBodyDef.gravityScale;
	}

	@Override
	public final void setValue(float value)
	{
		super.setValue(value);
		physics.mDefinitionBodyPhysics.mBodyDef.gravityScale = value;
		physics.applyToBody();
	}
}
