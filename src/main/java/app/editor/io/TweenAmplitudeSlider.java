/*
 * A slider from 0 to a caller-given maximum and step that edits a tween definition's amplitude.
 * The definition holds the value: getValue reads it, and setValue writes it after the slider
 * updates. The tween editor panel passed in is kept as well, assigned once the slider is built.
 */
package app.editor.io;

import app.editor.SliderField;
import app.editor.TweenEditorPanel;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//-----------------------------------------------------------------------------------------------------------
final class TweenAmplitudeSlider extends SliderField
{
	final DefinitionTween definition;
	final TweenEditorPanel ampTarget;

	//-----------------------------------------------------------------------------
	TweenAmplitudeSlider(final DefinitionTween _definition
		,final Table _dest
		,final Skin _skin
		,final String _name
		,final float _max
		,final float _step
		,final TweenEditorPanel _ampTarget)
	{
		// Set before super(...) so a getValue call during superclass construction reads the
		// definition rather than null.
		this.definition=_definition;
		super(_dest,_skin,_name,0,_max,_step);

		this.ampTarget=_ampTarget;
	}

	//-----------------------------------------------------------------------------
	@Override
	public final float getValue()
	{
		return this.definition.amp;
	}

	//-----------------------------------------------------------------------------
	@Override
	public final void setValue(final float amp)
	{
		super.setValue(amp);

		this.definition.amp=amp;
	}
}
