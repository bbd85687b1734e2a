/*
 * A mutable float box with get, set and reset, where both the initial value and reset give 0.
 */
package app.editor.io;

//------------------------------------------------------------------------------------------------------------------------
public class FloatHolder
{
	float value=0;
	
	public final float getValue()
	{
		return this.value;
	}
	
	public final void setValue(final float _val)
	{
		this.value=_val;
	}
	
	public final void reset()
	{
		this.value=0f;
	}
}
