/*
 * Editor row for the play type of a SANTAActionAnimationChangePlaylist. The row takes its starting
 * choice from the action's playType through getDefaultValue, and each new selection is written
 * back to that field.
 */
package gamelogic.santa;

import app.editor.GenericSelectRow;
import app.editor.io.PlayListPlayType;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PlayTypeEditor extends GenericSelectRow {
	final SANTAActionAnimationChangePlaylist playlist;

	PlayTypeEditor(SANTAActionAnimationChangePlaylist playlist, Table table, Skin skin, Class pref,
			String dataFieldName) {
		// set before super so the base constructor can already read the current value
		this.playlist = playlist;
		super(table, skin, pref, dataFieldName);
	}

	@Override
	public Object getDefaultValue() {
		return playlist.playType;
	}

	@Override
	public void onSelected(Object x) {
		final PlayListPlayType s = (PlayListPlayType) x;
		// The cast needs the row to offer only PlayListPlayType values; the base row handles the
		// selection before the action is updated.
		super.onSelected(s);
		playlist.playType = s;
	}
}
