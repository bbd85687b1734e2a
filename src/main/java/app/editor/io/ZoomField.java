/*
 * Binds a slider from 0 to 2 in fine steps of 0.001 to the default zoom in the scene settings. The
 * capture-camera listener also overwrites this field.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ZoomField extends SliderField
{
	final DefinitionSceneSettings settings;

	ZoomField( DefinitionSceneSettings settings, Table root, Skin skin, String content )
	{
		this.settings = settings;
		super( root, skin, content, 0, 2, 0.001f );
	}

	@Override
	public float getValue(  )
	{
		return settings.zoomDefault;
	}

	@Override
	public void setValue( float f )
	{
		super.setValue( f );
		settings.zoomDefault = f;
	}
}
