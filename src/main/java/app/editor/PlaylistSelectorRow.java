/*
 * Offers the keys of the project's serialized datafiles whose runtime class equals a given class.
 * With no match it clears the playlist and shows two dividers naming the filter. Otherwise it
 * shows a select box kept in sync through PlaylistSelectListener and stores the first selection at
 * once.
 */
package app.editor;

import app.core.ProjectManager;
import app.editor.io._SharedDefinition;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class PlaylistSelectorRow
{
	Label				label;

	public PlaylistSelectorRow(Table table, Skin skin, Class<? extends _SharedDefinition> c)
	{

		Array<String> playlistNames = new Array<String>();
		for (Object file : ProjectManager.getCurrentProject().datafile_serializedObject.values().toArray())
		{
			// Class equality matches the exact type only, so instances of subclasses of c are left
			// out.
			if (file.getClass().equals(c))
				playlistNames.add(ProjectManager.getCurrentProject().datafile_serializedObject.findKey(file, true));
		}

		if (playlistNames.size == 0)
		{
			setPlaylist(null);
			new LabeledDivider("NO MATCHING datafiles found", table, skin);
			new LabeledDivider("classFilter:" + c.getSimpleName(), table, skin);

		}
		else
		{
			label = new Label("Playlist", skin);

			SelectBox box = new SelectBox(skin);
			box.setItems(playlistNames);
			if (getPlaylist() != null)
				box.setSelected(getPlaylist());

			box.addListener(new PlaylistSelectListener(this, box));

			table.add(label).align(Align.left);
			table.add(new Label("", skin));
			table.add(box).fillX().align(Align.left);
			table.row().fillX();

			// Stores whatever entry the box shows, so a name is recorded even when getPlaylist
			// gave none.
			setPlaylist((String)box.getSelected());
		}

	}

	public String getPlaylist() {
		return null;
	}

	public void setPlaylist(String playlistUID) {
	}
}
