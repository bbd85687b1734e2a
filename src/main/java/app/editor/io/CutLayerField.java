/*
 * Binds a slider from 0 to 5 in steps of 1 to the cut layer index in the scene settings.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class CutLayerField extends SliderField
{
	final DefinitionSceneSettings settings;

	CutLayerField( DefinitionSceneSettings settings, Table root, Skin skin, String content )
	{
		this.settings = settings;
		super( root, skin, content, 0, 5, 1f );
	}

	@Override
	public float getValue(  )
	{
		return settings.mBrushPlayerCutLayerID;
	}

	@Override
	public void setValue( float f )
	{
		super.setValue( f );
		// The float is truncated to int, so 2.9 would store 2; with a step of 1 the slider gives
		// whole values anyway.
		settings.mBrushPlayerCutLayerID = (int) f;
	}
}
