/*
 * Binds a slider from 16 to 96 in steps of 1 to the brush size in the scene settings: getValue
 * returns the stored size and each value set is stored back.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class BrushSizeField extends SliderField
{
	final DefinitionSceneSettings settings;

	BrushSizeField( DefinitionSceneSettings settings, Table root, Skin skin, String content )
	{
		this.settings = settings;
		super( root, skin, content, 16, 96, 1f );
	}

	@Override
	public float getValue(  )
	{
		return settings.brushSize;
	}

	@Override
	public void setValue( float f )
	{
		super.setValue( f );
		settings.brushSize = f;
	}
}
