/*
 * Slider for the body definition's linear damping, limited to 0..2 in 0.01 steps. Reads use the
 * definition, and each set stores the value there and calls applyToBody so the physics body takes
 * it.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class LinearDampingField extends SliderField
{
	final ComponentPhysics physics;

	LinearDampingField(ComponentPhysics physics, Table editorTab, Skin skin, String mainTitle)
	{
		this.physics = physics;
		super(editorTab, skin, mainTitle, 0, 2, 0.01f);
	}

	@Override
	public final float getValue()
	{
		return physics.mDefinitionBodyPhysics.mBodyDef.linearDamping;
	}

	@Override
	public final void setValue(float value)
	{
		super.setValue(value);
		physics.mDefinitionBodyPhysics.mBodyDef.linearDamping = value;
		physics.applyToBody();
	}
}
