/*
 * Limits typing in a SliderField's text box to digits, minus signs and dots. Each character is
 * checked on its own, so sequences such as 1-.2 still get through to parseValue.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter;

final class NumericFieldFilter implements TextFieldFilter
{

	final SliderField sliderField;

	NumericFieldFilter(SliderField sliderField)
	{
		this.sliderField = sliderField;
	}

	@Override
	public final boolean acceptChar ( final TextField textField, final char c )
	{
		return Character.isDigit ( c ) || ( c == '-' ) || ( c == '.' );
	}

}
