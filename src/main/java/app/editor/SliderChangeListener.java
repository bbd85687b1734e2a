/*
 * On each slider change, passes the slider value through SliderField.setValue for rounding and
 * step resizing, then copies the slider's resulting value into the text box.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SliderChangeListener extends ChangeListener
{
	final SliderField sliderField;

	SliderChangeListener ( final SliderField sliderField )
	{
		this.sliderField = sliderField;
	}

	@Override
	public final void changed ( final ChangeEvent event, final Actor actor )
	{
		sliderField.setValue ( sliderField.slider.getValue ( ));

		sliderField.textField.setText ( "" + sliderField.slider.getValue ( ));
	}

}
