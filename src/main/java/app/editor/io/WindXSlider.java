/*
 * A slider from -10 to 10 in steps of 0.01 that edits a wind definition's x component. Each value
 * is also mirrored into the definition's transient copy when one exists. When mergeSliders is on,
 * the same value also goes to y, to the transient copy's y and to the y slider.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//-----------------------------------------------------------------------------------------------------------
final class WindXSlider extends SliderField
{
	final DefinitionWind definition;

	//----------------------------------------------------------------------------
	WindXSlider(final DefinitionWind _definition
		,final Table _dest
		,final Skin _skin
		,final String _name)
	{
		// Set before super(...) so a getValue call during superclass construction reads the
		// definition rather than null.
		this.definition=_definition;
		super(_dest,_skin,_name,-10,10,0.01f);

	}

	//--------------------------------------------------------------------------------
	@Override
	public final float getValue()
	{
		return this.definition.x;
	}

	//----------------------------------------------------------------------------
	@Override
	public final void setValue(final float newValue)
	{
		super.setValue(newValue);

		this.definition.x = newValue;
		// The transient copy may be absent; it is updated only when present.
		if (this.definition.pDefinitionWindTransient != null)
		{
			this.definition.pDefinitionWindTransient.x = newValue;
		}

		if (this.definition.mergeSliders == true)
		{
			this.definition.y = newValue;

			if (this.definition.pDefinitionWindTransient != null)
			{
				this.definition.pDefinitionWindTransient.y = newValue;
			}

			// Keeps the y slider's display in step: moving x to 2.5 with merging on leaves x, y
			// and both sliders at 2.5.
			this.definition.sliderY.setValueQuietly(newValue);
		}
	}
}
