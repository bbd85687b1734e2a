/*
 * On each typed key, parses the whole text and applies it to the slider twice: first raw through
 * setValueQuietly, then through setValue with the slider listener detached. Because the listener
 * is off both times, the text box is never overwritten while the user types.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldListener;

final class TextFieldChangeListener implements TextFieldListener
{
	final SliderField	sliderField;

	TextFieldChangeListener ( final SliderField sliderField )
	{
		this.sliderField = sliderField;
	}

	@Override
	public final void keyTyped ( final TextField textField, final char c )
	{
		sliderField.setValueQuietly ( SliderField.parseValue ( textField.getText ( )));

		sliderField.slider.removeListener ( sliderField.sliderListener );
		sliderField.setValue ( SliderField.parseValue ( textField.getText ( )));

		sliderField.slider.addListener ( sliderField.sliderListener );
	}

}
