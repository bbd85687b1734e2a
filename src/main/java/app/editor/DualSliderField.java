/*
 * Pairs two slider rows that share one range and step: a MinValueSlider and a MaxValueSlider, each
 * given this owner plus the caller's table and skin. Each row is labelled with fieldText, a space
 * and its own uuid.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DualSliderField extends Actor
{

	private SliderField	firstField, secondField;

	public DualSliderField ( Table table, Skin skin, String fieldText,  String uuid, String field2Uuid, float start, float end, float interval )
	{
		this.firstField = new MinValueSlider ( this, table, skin, fieldText + " " + uuid, start, end, interval );
		this.secondField = new MaxValueSlider ( this, table, skin, fieldText + " " + field2Uuid, start, end, interval );
	}

	public float getFirstValue ( )
	{
		return 0f;
	}

	
	public void setFirstValue ( final float value )
	{
	}

	public float getSecondValue ( )
	{
		return 0f;
	}

	public void setSecondValue ( final float value )
	{
	}
}
