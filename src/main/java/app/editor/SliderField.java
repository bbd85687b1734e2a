/*
 * Builds a label, a numeric text box and a slider as one row of the caller's table and keeps the
 * slider and text in step. Slider moves go through SliderChangeListener into setValue and back out
 * to the text. Typed characters go through TextFieldChangeListener, which parses the text with
 * parseValue and sets the slider while its listener is detached, so the text is not rewritten
 * during typing.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldListener;
import com.badlogic.gdx.utils.Align;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

public class SliderField extends Actor
{
	public Slider	slider;
	Label			label;
	TextField		textField;
	private float	value = 0f;

	public Cell		cell;

	/**
	 * Created before the constructor body runs, and kept as fields so the same instances can be
	 * removed and re-added around programmatic slider updates.
	 */
	EventListener				sliderListener	= new SliderChangeListener ( this );
	TextFieldListener			textListener	= new TextFieldChangeListener ( this );

	public SliderField ( final Table table, final Skin skin, final String text, final float start, final float end, final float interval )
	{
		this ( table, skin, text, start, end, interval, true );
	}

	public SliderField ( final Table table, final Skin skin, final String text, final float start, final float end, final float interval, final boolean bNewRow )
	{
		value = start;

		label = new Label ( text, skin );

		slider = new Slider ( Math.min ( getValue ( ), start ), Math.max ( getValue ( ), end ), interval, false, skin );
		slider.setValue ( getValue ( ));

		textField = new TextField ( "" + getValue ( ), skin );

		table.add ( label ).align ( Align.left ).minWidth ( 110f );
		table.add ( textField ).minWidth ( 45f ).maxWidth ( 45f ).pad ( 1f ).align ( Align.left ).fillX ( );
		textField.setColor ( EditorState.grayColor );

		cell = table.add ( slider ).fillX ( ).minWidth ( 150f );
		// With bNewRow false, cells the caller adds next continue the same table row.
		if ( bNewRow )
			table.row ( ).fillX ( );

		slider.addListener ( sliderListener );

		textField.setTextFieldFilter ( new NumericFieldFilter ( this ));

		textField.setTextFieldListener ( textListener );
	}

	/**
	 * Parses with '.' as the decimal separator whatever the locale. Empty text counts as 0, and
	 * text with no leading number, such as -, logs the exception and returns 0. The 0.# pattern
	 * does not limit parsed digits, so 1.25 stays 1.25, and parsing stops at the first unusable
	 * character, so 1.5.2 gives 1.5.
	 */
	public final static float parseValue ( String text )
	{
		if ( text.length ( ) == 0 )
			text = "0";

		final DecimalFormatSymbols	symbols = new DecimalFormatSymbols ( );
		symbols.setDecimalSeparator ( '.' );

		final DecimalFormat			format = new DecimalFormat ( "0.#" );
		format.setDecimalFormatSymbols ( symbols );
		float value = 0f;

		try
		{
			value = format.parse ( text ).floatValue ( );
		}
		catch ( final ParseException e )
		{
			e.printStackTrace ( );
		}

		return value;
	}

	
	public float getValue ( )
	{
		return 0f;
	}

	
	/**
	 * Rounds with EditorSettings.roundFloat and then sets the step to one hundredth of the
	 * magnitude, so 2.5 gives a step of 0.025. A zero value keeps the previous step, and the
	 * slider clamps the value to its range.
	 */
	public void setValue ( final float value_ )
	{
		final float	rounded = EditorSettings.roundFloat ( value_, 3 );

		Math.abs ( rounded );

		// step size follows the magnitude of the value
		if ( Math.abs ( rounded ) > 0f )
			slider.setStepSize ( Math.abs ( rounded ) / 100f );

		slider.setValue ( rounded );
	}

	
	@Override
	public void act ( final float delta )
	{
		super.act ( delta );
	}

	
	/**
	 * The listener is detached around setValue, so the change event neither rewrites the text box
	 * nor re-enters setValue; the rounding and step change of setValue are skipped too.
	 */
	public final void setValueQuietly ( final float value )
	{
		slider.removeListener ( sliderListener );
		slider.setValue ( value );

		slider.addListener ( sliderListener );
	}

}
