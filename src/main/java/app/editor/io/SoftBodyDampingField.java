/*
 * Binds a slider from 0 to 1 in steps of 0.01 to the damping of a soft body definition. getValue
 * reads the damping, and each value set is written back.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SoftBodyDampingField extends SliderField
{
	final DefinitionSoftBody body;

	SoftBodyDampingField( DefinitionSoftBody def, Table root, Skin skin, String field_name )
	{
		body = def;
		super( root, skin, field_name, 0, 1, 0.01f );
	}

	@Override
	public float getValue(  )
	{
		return body.softbody_damping;
	}

	@Override
	public void setValue( float f )
	{
		super.setValue( f );
		body.softbody_damping = f;
	}
}
