/*
 * Click listener holding a wind generator; clicked only forwards to the base ClickListener and
 * does not touch the generator.
 */
package game.components;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GeneratorWindClickListener extends ClickListener
{
	final ComponentGeneratorWind wind;

	GeneratorWindClickListener(ComponentGeneratorWind wind)
	{
		this.wind = wind;
		super();
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
	}
}
