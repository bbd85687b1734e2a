/*
 * Tween accessor that interpolates the single float inside a FloatHolder, reading it with getValue
 * and writing it with setValue for tween type 1.
 */
package axl.tweens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;

import app.editor.io.FloatHolder;

public class PropertyTween implements TweenAccessor
{

	@Override
	public int getValues(final Tween tween, final Object objects, final int tweenType, final float[] returnValues)
	{
		// -1 is returned for any other tween type when assertions are disabled.
		int returnVal = -1;
		final FloatHolder propFloat = ((FloatHolder) objects);
		switch (tweenType)
		{
			case 1: // property value
				returnValues[0] = propFloat.getValue();
				returnVal = 1;
				break;
			default:
				assert false;
		}
		return returnVal;
	}

	@Override
	public void setValues(final Tween tween, final Object objects, final int tweenType, final float[] newValues)
	{
		final FloatHolder propFloat = ((FloatHolder) objects);
		switch (tweenType)
		{
			case 1: // property value
				propFloat.setValue(newValues[0]);
				break;
			default:
				assert false;
		}
	}
}
