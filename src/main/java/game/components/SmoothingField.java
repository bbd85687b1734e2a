/*
 * Slider for a level lister's smoothing between 0 and 1 in 0.01 steps; each change stores the
 * value and marks the lister's component dirty.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SmoothingField extends SliderField
{
	final ComponentLevelLister lister;

	SmoothingField(ComponentLevelLister lister, Table dstTable, Skin skin, String mainTitle)
	{
		this.lister = lister;
		super(dstTable, skin, mainTitle, 0f, 1f, 0.01f);
	}

	@Override
	public final float getValue()
	{
		return lister.smoothing;
	}

	@Override
	public final void setValue(float value)
	{
		super.setValue(value);
		lister.smoothing = value;
		lister.setComponentIsDirty();
	}
}
