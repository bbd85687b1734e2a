/*
 * Passes the string picked in a PlaylistSelectorRow's box to setPlaylist on each change, so the
 * row receives the key of the chosen datafile.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class PlaylistSelectListener extends ChangeListener
{
	final PlaylistSelectorRow	row;
	final SelectBox				box;

	PlaylistSelectListener(PlaylistSelectorRow row, SelectBox box)
	{
		super();
		this.row = row;
		this.box = box;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		row.setPlaylist((String)box.getSelected());
	}
}
