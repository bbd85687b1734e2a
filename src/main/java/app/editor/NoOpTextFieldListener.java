/*
 * A text field listener that ignores every typed key; the owning row is stored but never used.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class NoOpTextFieldListener implements TextField.TextFieldListener
{
	final Vector2Row owner;

	NoOpTextFieldListener(final Vector2Row owner)
	{
		this.owner = owner;
	}

	@Override
	public final void keyTyped(final TextField textField, final char c)
	{
		// no imp
	}
}
