/*
 * A slider from 0 to 128 in steps of 1 that edits an animation definition's frame height. getValue
 * reads the value from the definition, and setValue writes the float unchanged after updating the
 * slider.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//-----------------------------------------------------------------------------------------------------------
final class AnimationHeightSlider extends SliderField
{
	final DefinitionAnimation animation;

	//----------------------------------------------------------------------------
	AnimationHeightSlider(final DefinitionAnimation _animation
		,final Table _dest
		,final Skin _skin
		,final String _name)
	{
		// Set before super(...) so a getValue call during superclass construction reads the
		// animation rather than null.
		this.animation=_animation;
		super(_dest,_skin,_name,0,128,1);
	}

	//----------------------------------------------------------------------------
	@Override
	public final float getValue()
	{
		return this.animation.h;
	}

	//----------------------------------------------------------------------------
	@Override
	public final void setValue(final float frameHeight)
	{
		super.setValue(frameHeight);

		this.animation.h=frameHeight;
	}
}
