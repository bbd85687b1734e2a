/*
 * Binds two sliders to the stored camera X and Y in the scene settings, each ranging from -1024 to
 * 1024 in steps of 1. The getters read straight from the settings, and each setter updates its
 * slider before storing the value.
 */
package app.editor.io;

import app.editor.DualSliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class CameraPositionField extends DualSliderField
{
	final DefinitionSceneSettings settings;

	CameraPositionField( DefinitionSceneSettings settings, Table root, Skin skin, String content, String contentx,
			String contenty )
	{
		this.settings = settings;
		super( root, skin, content, contentx, contenty, -1024f, 1024, 1f );
	}

	@Override
	public float getFirstValue(  )
	{
		return settings.cameraX;
	}

	@Override
	public float getSecondValue(  )
	{
		return settings.cameraY;
	}

	@Override
	public void setFirstValue( float x )
	{
		super.setFirstValue( x );
		settings.cameraX = x;
	}

	@Override
	public void setSecondValue( float y )
	{
		super.setSecondValue( y );
		settings.cameraY = y;
	}
}
