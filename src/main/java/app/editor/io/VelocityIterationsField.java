/*
 * Binds a slider from 1 to 30 in steps of 1 to the velocity iteration count in the scene settings.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class VelocityIterationsField extends SliderField
{
	final DefinitionSceneSettings settings;

	VelocityIterationsField( DefinitionSceneSettings settings, Table root, Skin skin, String content )
	{
		this.settings = settings;
		super( root, skin, content, 1, 30, 1f );
	}

	@Override
	public float getValue(  )
	{
		return settings.box2d_velocity_iterations;
	}

	@Override
	public void setValue( float f )
	{
		super.setValue( f );
		// The float is truncated to int; with a step of 1 the slider gives whole counts such as 6.
		settings.box2d_velocity_iterations = (int) f;
	}
}
