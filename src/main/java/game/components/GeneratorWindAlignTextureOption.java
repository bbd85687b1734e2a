/*
 * Checkbox option tied to the wind generator's mAlignTexture flag. readValue reports the flag, and
 * each toggle, after the base handling, writes the checked state back into it.
 */
package game.components;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class GeneratorWindAlignTextureOption extends CheckBoxOption
{
	final ComponentGeneratorWind wind;

	GeneratorWindAlignTextureOption(ComponentGeneratorWind wind, Table table, Skin skin, String labelString)
	{
		this.wind = wind;
		super(table, skin, labelString);
	}

	@Override
	public final void onToggle(boolean checked)
	{
		super.onToggle(checked);
		wind.mAlignTexture = checked;
	}

	@Override
	public final boolean readValue()
	{
		return wind.mAlignTexture;
	}
}
