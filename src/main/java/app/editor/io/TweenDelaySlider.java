/*
 * A slider from 0 to 5 in steps of 0.01 that edits a tween definition's delay. getValue reads the
 * delay from the definition, and setValue stores the float as given after updating the slider.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//-----------------------------------------------------------------------------------------------------------
final class TweenDelaySlider extends SliderField
{
	final DefinitionTween definition;

	//----------------------------------------------------------------------------
	TweenDelaySlider(final DefinitionTween _definition
		,final Table _dest
		,final Skin _skin
		,final String _name)
	{
		// Set before super(...) so a getValue call during superclass construction reads the
		// definition rather than null.
		this.definition=_definition;
		super(_dest,_skin,_name,0,5,0.01f);

	}

	//--------------------------------------------------------------------------------
	@Override
	public final float getValue()
	{
		return this.definition.mDelay;
	}

	//----------------------------------------------------------------------------
	@Override
	public final void setValue(final float value)
	{
		super.setValue(value);

		this.definition.mDelay = value;
	}
}
