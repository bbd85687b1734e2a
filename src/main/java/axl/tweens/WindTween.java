/*
 * Tween accessor that interpolates the x and y of a ComponentGeneratorWind's
 * pDefinitionWindTransient for tween type 1, as two values in that order.
 */
package axl.tweens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;

import game.components.ComponentGeneratorWind;

public class WindTween implements TweenAccessor
{

	@Override
	public int getValues(final Tween tween, final Object objects, final int tweenType, final float[] returnValues)
	{
		// Other tween types return 0, meaning no values were written.
		int returnVal = 0;
		final ComponentGeneratorWind wind = (ComponentGeneratorWind) objects;



		switch (tweenType)
		{
			case 1: // wind magnitude
				returnValues[0] = wind.pDefinitionWindTransient.x;
				returnValues[1] = wind.pDefinitionWindTransient.y;
				returnVal = 2;
				break;

			default:
				break;
		}
		return returnVal;
	}

	@Override
	public void setValues(final Tween tween, final Object objects, final int tweenType, final float[] newValues)
	{
		final ComponentGeneratorWind wind = (ComponentGeneratorWind) objects;
		switch (tweenType)
		{
			case 1: // wind magnitude
				wind.pDefinitionWindTransient.x = newValues[0];
				wind.pDefinitionWindTransient.y = newValues[1];
				break;

			default:
				// Unlike getValues, other types assert here, and with assertions disabled they
				// change nothing.
				assert false;
		}
	}

}
