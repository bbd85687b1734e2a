/*
 * A slider from -10 to 10 in steps of 0.01 that edits a wind definition's y component. Each value
 * is also mirrored into the definition's transient copy when one exists. When mergeSliders is on,
 * the same value also goes to x, to the transient copy's x and to the x slider.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//-----------------------------------------------------------------------------------------------------------
final class WindYSlider extends SliderField
{
	final DefinitionWind definition;

	//----------------------------------------------------------------------------
	WindYSlider(final DefinitionWind _definition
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
		return this.definition.y;
	}

	//----------------------------------------------------------------------------
	@Override
	public final void setValue(final float newValue)
	{
		super.setValue(newValue);

		this.definition.y = newValue;
		// The transient copy may be absent; it is updated only when present.
		if (this.definition.pDefinitionWindTransient != null)
		{
			this.definition.pDefinitionWindTransient.y = newValue;
		}

		if (this.definition.mergeSliders == true)
		{
			this.definition.x = newValue;

			if (this.definition.pDefinitionWindTransient != null)
			{
				this.definition.pDefinitionWindTransient.x = newValue;
			}

			// Keeps the x slider's display in step: moving y to -1.2 with merging on leaves x, y
			// and both sliders at -1.2.
			this.definition.sliderX.setValueQuietly(newValue);
		}
	}
}
