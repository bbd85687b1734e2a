/*
 * Binds two sliders, each from -2 to 2 in steps of 0.01, to the texture region scale X and Y of a
 * render definition.
 */
package app.editor.io;

import app.editor.DualSliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class RenderTextureScaleField extends DualSliderField
{
	final DefinitionRender render;

	RenderTextureScaleField( DefinitionRender render, Table root, Skin skin, String content, String contentx,
			String contenty )
	{
		this.render = render;
		super( root, skin, content, contentx, contenty, -2f, 2, 0.01f );
	}

	@Override
	public float getFirstValue(  )
	{
		return render.mTextureRegionScaleX;
	}

	@Override
	public float getSecondValue(  )
	{
		return render.mTextureRegionScaleY;
	}

	@Override
	public void setFirstValue( float x )
	{
		super.setFirstValue( x );
		render.mTextureRegionScaleX = x;
		// Each setter sets the dirty flag after storing its scale, so the render definition is
		// marked as changed whichever axis moved.
		render.dirty = true;
	}

	@Override
	public void setSecondValue( float y )
	{
		super.setSecondValue( y );
		render.mTextureRegionScaleY = y;
		render.dirty = true;
	}
}
