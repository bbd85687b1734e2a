/*
 * Binds two sliders, each from -1 to 1 in steps of 0.1, to the cut scale X and Y in the scene
 * settings. The range lets either scale go negative. Each setter updates its slider first and then
 * stores the value.
 */
package app.editor.io;

import app.editor.DualSliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class CutScaleField extends DualSliderField
{
	final DefinitionSceneSettings settings;

	CutScaleField( DefinitionSceneSettings settings, Table root, Skin skin, String content, String contentx,
			String contenty )
	{
		this.settings = settings;
		super( root, skin, content, contentx, contenty, -1f, 1, 0.1f );
	}

	@Override
	public float getFirstValue(  )
	{
		return settings.cutScaleX;
	}

	@Override
	public float getSecondValue(  )
	{
		return settings.cutScaleY;
	}

	@Override
	public void setFirstValue( float x )
	{
		super.setFirstValue( x );
		settings.cutScaleX = x;
	}

	@Override
	public void setSecondValue( float y )
	{
		super.setSecondValue( y );
		settings.cutScaleY = y;
	}
}
