/*
 * Binds a slider from 0 to 3 in steps of 0.01 to the restitution value r of a material's physics
 * definition. getValue reads r, and each value set is stored back into it.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PhysicsRestitutionField extends SliderField
{
	final DefinitionMaterialPhysics physics;

	PhysicsRestitutionField( DefinitionMaterialPhysics physics, Table root, Skin skin, String content )
	{
		this.physics = physics;
		super( root, skin, content, 0.000f, 3, 0.01f );
	}

	@Override
	public float getValue(  )
	{
		return physics.r;
	}

	@Override
	public void setValue( float f )
	{
		super.setValue( f );
		physics.r = f;
	}
}
