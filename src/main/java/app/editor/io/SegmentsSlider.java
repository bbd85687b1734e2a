/*
 * Slider for the path's segment count, from 5 to 100 in whole steps, storing each value after the
 * base class handles it.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SegmentsSlider extends SliderField
{
	final DefinitionPath path;

	SegmentsSlider(DefinitionPath path, Table t, Skin skin, String id)
	{
		this.path = path;
		super(t, skin, id, 5, 100, 1f);
	}

	@Override
	public final float getValue()
	{
		return path.segments;
	}

	@Override
	public final void setValue(float v)
	{
		super.setValue(v);
		// The cast truncates, so 7.9 becomes 7 segments.
		path.segments = (int) v;
	}
}
