/*
 * Text dialog opened by SquarizeListener; on confirm it parses the entered text as a float width
 * and calls squarize on the listener's geometry component.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class SquarizeDialog extends TextInputDialog
{
	final SquarizeListener listener;
	
	SquarizeDialog(SquarizeListener listener, String msg, Skin skin, String hint)
	{
		super(msg, skin, hint);
		
		this.listener = listener;
	}
	
	@Override
	public final void onConfirm()
	{
		super.onConfirm();
		
		// Non-numeric text is rejected here, and the geometry is left unchanged.
		float width;
		try
		{
			width = Float.parseFloat(textField.getText());
		}
		catch(NumberFormatException e)
		{
			return;
		}
		
		// Any text Float.parseFloat accepts reaches squarize, including zero, negatives, NaN and
		// Infinity.
		listener.geometry.squarize(width);
	}
}
