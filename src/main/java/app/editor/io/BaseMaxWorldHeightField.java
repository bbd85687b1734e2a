/*
 * Text row that edits the project's baseMaxWorldHeight float. The number is shown as text, and
 * each edit is parsed back into the project when it is a valid float.
 */
package app.editor.io;

import app.editor.TextFieldRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class BaseMaxWorldHeightField extends TextFieldRow
{

	final DefinitionProject project;

	BaseMaxWorldHeightField(DefinitionProject project, String id, Table ref, Skin skin)
	{
		this.project = project;
		super(id, ref, skin);
	}

	@Override
	protected final String getInitialText()
	{
		// Concatenating with an empty string formats the float, so a height of 480 appears as
		// "480.0".
		return "" + this.project.baseMaxWorldHeight;
	}


	@Override
	protected final void onTextChanged(String t)
	{
		super.onTextChanged(t);
		// Empty or non-numeric text such as "abc" leaves the previous height stored.
		try
		{
			project.baseMaxWorldHeight = Float.parseFloat(t);
		}
		catch (NumberFormatException e)
		{
		}
	}

}
