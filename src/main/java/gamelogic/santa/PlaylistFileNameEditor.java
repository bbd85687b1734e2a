/*
 * Editor row for the playlist data file name of a SANTAActionAnimationChangePlaylist. getPlaylist
 * reads the name from the action, and setPlaylist passes it to the base row and then stores it on
 * the action.
 */
package gamelogic.santa;

import app.editor.PlaylistSelectorRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PlaylistFileNameEditor extends PlaylistSelectorRow {
	final SANTAActionAnimationChangePlaylist playlist;

	PlaylistFileNameEditor(SANTAActionAnimationChangePlaylist playlist, Table table, Skin skin, Class pref) {
		// set before super so the base constructor can already read the current value
		this.playlist = playlist;
		super(table, skin, pref);
	}

	@Override
	public String getPlaylist() {
		return playlist.playlistDataFileName;
	}

	@Override
	public void setPlaylist(String s) {
		super.setPlaylist(s);
		playlist.playlistDataFileName = s;
	}
}
