/*
 * Slider with a caller-given label for a value from 0 to 0.5 in steps of 0.001; getValue and
 * setValue pass straight to SliderField, and owner is only stored.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class BaseWeightField extends SliderField
{
	final GeometryEditor owner;

	BaseWeightField(GeometryEditor owner, Table parent, Skin skin, String label) 
	{
		super(parent, skin, label, 0f, 0.5f, 0.001f);
		
		this.owner = owner;
	}
	
	@Override
	public final float getValue()
	{
		return super.getValue();
	}

	@Override
	public final void setValue(float value)
	{
		super.setValue(value);
	}
}
