/*
 * Select row that shows and edits a main component's anchor. The row's default selection is the
 * current anchor, and a selection casts the item to ClippedAnchorType and stores it on the
 * component.
 */
package game.components;

import app.core.ClippedAnchorType;
import app.editor.GenericSelectRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class AnchorField extends GenericSelectRow
{
	final ComponentMain main;

	AnchorField(ComponentMain main, Table uiTable, Skin uiSkin, Class<ClippedAnchorType> cls, String title)
	{
		this.main = main;
		super(uiTable, uiSkin, cls, title);
	}

	@Override
	public final Object getDefaultValue()
	{
		return main.anchor;
	}

	@Override
	public final void onSelected(Object item)
	{
		super.onSelected((ClippedAnchorType) item);
		main.anchor = (ClippedAnchorType) item;
	}
}
