/*
 * A slider from 0 to 1 in steps of 0.001 that edits an animation definition's frame duration. The
 * definition is the only store: getValue reads it, and setValue writes it unchanged after updating
 * the slider.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//----------------------------------------------------------------------------
final class AnimationFrameDurationSlider extends SliderField
{
	final DefinitionAnimation animation;

	//----------------------------------------------------------------------------
	AnimationFrameDurationSlider(final DefinitionAnimation _animation
		,final Table _dest
		,final Skin _skin
		,final String _name)
	{
		// Set before super(...) so a getValue call during superclass construction reads the
		// animation rather than null.
		this.animation=_animation;
		super(_dest,_skin,_name,0,1,0.001f);
	}

	//----------------------------------------------------------------------------
	@Override
	public final float getValue()
	{
		return this.animation.frameDuration;
	}

	//----------------------------------------------------------------------------
	@Override
	public final void setValue(final float frameDuration)
	{
		super.setValue(frameDuration);
		this.animation.frameDuration=frameDuration;
	}
}
