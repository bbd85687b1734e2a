/*
 * Slider for the angular damping of a physics component's body definition, limited to 0..2 in 0.01
 * steps. It reads the definition directly, and each change writes the value and reapplies the
 * definition to the body.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class AngularDampingField extends SliderField
{
	final ComponentPhysics physics;

	AngularDampingField(ComponentPhysics physics, Table editorTab, Skin uiskin, String labelText)
	{
		this.physics = physics;
		super(editorTab, uiskin, labelText, 0, 2, 0.01f);
	}

	@Override
	public final float getValue()
	{
		return physics.mDefinitionBodyPhysics.mBodyDef.angularDamping;
	}

	@Override
	public final void setValue(float value)
	{
		super.setValue(value);
		physics.mDefinitionBodyPhysics.mBodyDef.angularDamping = value;
		physics.applyToBody();
	}
}
