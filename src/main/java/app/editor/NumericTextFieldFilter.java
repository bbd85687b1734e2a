/*
 * A text field filter that lets through only digits, commas and periods.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class NumericTextFieldFilter implements TextField.TextFieldFilter
{
	final Vector2Row owner;

	NumericTextFieldFilter(final Vector2Row owner)
	{
		this.owner = owner;
	}

	@Override
	public final boolean acceptChar(final TextField textField, final char c)
	{
		// Character.isDigit also accepts non-ASCII digits; a minus sign is rejected, so negative
		// values cannot be typed.
		return Character.isDigit(c) || String.valueOf(c).equalsIgnoreCase(",")
				|| String.valueOf(c).equalsIgnoreCase(".");
	}
}
