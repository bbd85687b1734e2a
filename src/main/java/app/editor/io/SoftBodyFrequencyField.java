/*
 * Binds a slider from 0 to 20 in steps of 0.01 to the frequency of a soft body definition.
 * getValue reads the frequency, and each value set is written back.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SoftBodyFrequencyField extends SliderField
{
	final DefinitionSoftBody body;

	SoftBodyFrequencyField( DefinitionSoftBody def, Table root, Skin skin, String field_name )
	{
		body = def;
		super( root, skin, field_name, 0, 20, 0.01f );
	}

	@Override
	public float getValue(  )
	{
		return body.softbody_frequency;
	}

	@Override
	public void setValue( float f )
	{
		super.setValue( f );
		body.softbody_frequency = f;
	}
}
