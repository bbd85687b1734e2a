/*
 * Slider from 0 to 1 in steps of 0.01 bound to ClippedPlaySoundAction.pt; its value is read from
 * the action, so the slider reflects the current setting.
 */
package app.actors.actions;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PitchSetting extends SliderField
{
	final ClippedPlaySoundAction action;

	PitchSetting(ClippedPlaySoundAction action,Table table, Skin skin, String caption)
	{
		this.action = action;
		super(table,skin, caption, 0, 1, 0.01f);
	}

	@Override
	public final float getValue()
	{
		return action.pt;
	}

	@Override
	public final void setValue(float newValue)
	{
		// Updates the slider's own state first, then writes through to the action.
		super.setValue(newValue);
		action.pt = newValue;
	}
}
