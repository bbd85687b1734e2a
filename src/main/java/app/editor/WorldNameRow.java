/*
 * Text field row bound to a world item's name: the field starts from worldName, and each edit
 * writes the text back to worldName after the base handling.
 */
package app.editor;

import app.editor.io.DefinitionProjectWorldItem;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class WorldNameRow	extends TextFieldRow
{
	final WorldItemPanel					panel;
	final DefinitionProjectWorldItem			worldItem;

	WorldNameRow(final WorldItemPanel worldItemPanel, final String text, final Table table, Skin skin, DefinitionProjectWorldItem worlditem)
	{
		this.worldItem = worlditem;
		super(text, table, skin);
		this.panel = worldItemPanel;
	}

	@Override
	protected final String getInitialText()
	{
		// Joining with "" turns a null worldName into the text "null".
		return "" + worldItem.worldName;
	}

	@Override
	protected final void onTextChanged(String text)
	{
		super.onTextChanged(text);
		worldItem.worldName = text;
	}
}
