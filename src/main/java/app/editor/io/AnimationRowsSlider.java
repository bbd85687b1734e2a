/*
 * A slider from 1 to 10 in steps of 1 that edits an animation definition's row count, which it
 * also reads back as its value.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//-----------------------------------------------------------------------------------------------------------
final class AnimationRowsSlider extends SliderField
{
	final DefinitionAnimation animation;

	//----------------------------------------------------------------------------
	AnimationRowsSlider(final DefinitionAnimation _animation
		,final Table _dest
		,final Skin _skin
		,final String _name)
	{
		// Set before super(...) so a getValue call during superclass construction reads the
		// animation rather than null.
		this.animation=_animation;
		super(_dest,_skin,_name,1,10,1);
	}

	//----------------------------------------------------------------------------
	@Override
	public final float getValue()
	{
		return this.animation.rows;
	}

	//----------------------------------------------------------------------------
	@Override
	public final void setValue(final float value)
	{
		super.setValue(value);
		// The cast truncates toward zero, so 4.9 would be stored as 4.
		this.animation.rows = (int)value;
	}
}
