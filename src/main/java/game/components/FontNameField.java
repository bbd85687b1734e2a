/*
 * Font picker row bound to a level lister's font name. Its default is the stored name, and each
 * printed choice stores the new name and marks the lister's component dirty.
 */
package game.components;

import app.editor.FontSelectRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class FontNameField extends FontSelectRow
{
	final ComponentLevelLister lister;

	FontNameField(ComponentLevelLister lister, Table uiTable, Skin uiSkin)
	{
		this.lister = lister;
		super(uiTable, uiSkin);
	}

	@Override
	public final String getDefaultFont()
	{
		return lister.fontName;
	}

	@Override
	public final void printValue(String value)
	{
		super.printValue(value);
		lister.fontName = value;
		lister.setComponentIsDirty();
	}
}
