/*
 * Forwards the select box's position, not its item, to IndexSelectorRow.setSelectedIndex on every
 * change, so the row stores the zero-based index of the chosen entry.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class IndexSelectListener extends ChangeListener
{

	final IndexSelectorRow			row;

	IndexSelectListener(IndexSelectorRow indexSelectorRow, SelectBox colorBox)
	{
		row = indexSelectorRow;
		box = colorBox;
	}

	final SelectBox					box;

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{

		row.setSelectedIndex(box.getSelectedIndex());
	}
}
