/*
 * A slider from -1 to 25 in steps of 1 that edits a tween definition's repeat count. getValue
 * reads the count from the definition, and setValue writes it back as an int after updating the
 * slider.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//-----------------------------------------------------------------------------------------------------------
final class TweenRepeatSlider extends SliderField
{
	final DefinitionTween definition;

	//----------------------------------------------------------------------------
	TweenRepeatSlider(final DefinitionTween _definition
		,final Table _dest
		,final Skin _skin
		,final String _name)
	{
		// Set before super(...) so a getValue call during superclass construction reads the
		// definition rather than null.
		this.definition=_definition;
		super(_dest,_skin,_name
			,-1
			,25
			,1);

	}

	//----------------------------------------------------------------------------
	@Override
	public final float getValue()
	{
		return this.definition.mRepeat;
	}

	//----------------------------------------------------------------------------
	@Override
	public final void setValue(final float value)
	{
		super.setValue(value);

		// The cast truncates toward zero: -0.5 becomes 0 and 2.9 becomes 2, so -1 is stored only
		// when the value is exactly -1 or lower.
		this.definition.mRepeat = (int)value;
	}
}
