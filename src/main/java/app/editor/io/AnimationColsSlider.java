/*
 * A slider from 1 to 10 in steps of 1 that edits an animation definition's column count, which it
 * also reads back as its value.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//----------------------------------------------------------------------------
final class AnimationColsSlider extends SliderField
{
	final DefinitionAnimation animation;

	//----------------------------------------------------------------------------
	AnimationColsSlider(final DefinitionAnimation _animation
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
		return this.animation.cols;
	}

	//----------------------------------------------------------------------------
	@Override
	public final void setValue(final float value)
	{
		super.setValue(value);
		// The cast truncates toward zero, so 3.7 would be stored as 3.
		this.animation.cols = (int)value;
	}
}
