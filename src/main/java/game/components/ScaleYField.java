/*
 * Slider for a level lister's scaleY from -1 to 5 in 0.1 steps. Setting 0 keeps the previous
 * scale, yet setComponentIsDirty runs for every value.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ScaleYField extends SliderField
{
	final ComponentLevelLister lister;

	ScaleYField(ComponentLevelLister lister, Table dstTable, Skin skin, String labelY)
	{
		this.lister = lister;
		super(dstTable, skin, labelY, -1f, 5f, 0.1f);
	}

	@Override
	public final float getValue()
	{
		return lister.scaleY;
	}

	@Override
	public final void setValue(float value)
	{
		super.setValue(value);
		if (value != 0)
			lister.scaleY = value;
		lister.setComponentIsDirty();
	}
}
