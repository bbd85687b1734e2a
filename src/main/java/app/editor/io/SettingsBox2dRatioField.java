/*
 * Binds a slider from 25 to 120 in steps of 0.2 to the box2d ratio in the scene settings. getValue
 * reads the stored ratio, and each value set is stored back.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SettingsBox2dRatioField extends SliderField
{

	final DefinitionSceneSettings settings;

	SettingsBox2dRatioField( DefinitionSceneSettings settings, Table root, Skin skin, String content )
	{
		this.settings = settings;
		super( root, skin, content, 25, 120, 0.2f );
	}

	@Override
	public float getValue(  )
	{
		return settings.box2d_ratio;
	}

	@Override
	public void setValue( float f )
	{
		super.setValue( f );
		settings.box2d_ratio = f;
	}
}
