/*
 * Binds a slider from 0 to 1 in steps of 0.01 to the density value d of a material's physics
 * definition. getValue reads d, and each value set is stored back into it.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PhysicsDensityField extends SliderField
{
	final DefinitionMaterialPhysics physics;

	PhysicsDensityField( DefinitionMaterialPhysics physics, Table root, Skin skin, String content )
	{
		this.physics = physics;
		super( root, skin, content, 0.000f, 1, 0.01f );
	}

	@Override
	public float getValue(  )
	{
		return physics.d;
	}

	@Override
	public void setValue( float f )
	{
		super.setValue( f );
		physics.d = f;
	}
}
