/*
 * Playlist picker row bound to the owning action's playlistDataFileName: it reads the current name
 * from the action and writes each new choice back to it.
 */
package app.actors.actions;

import app.editor.PlaylistSelectorRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PlaylistFileEditor extends PlaylistSelectorRow {
    final ClippedPlaySoundPlaylistAction owner;

    PlaylistFileEditor(ClippedPlaySoundPlaylistAction clippedPlaySoundPlaylistAction, Table rightTABLE, Skin uiSKIN, Class fileDialogTypeFile) {
        // Set before super, so overridden getters find the owner if the superclass constructor
        // calls them.
        owner = clippedPlaySoundPlaylistAction;
        super(rightTABLE, uiSKIN, fileDialogTypeFile);
    }

    @Override
    public  String getPlaylist() {
        return owner.playlistDataFileName;
    }

    @Override
    public void setPlaylist(String playlistTITLE) {
        super.setPlaylist(playlistTITLE);
        owner.playlistDataFileName = playlistTITLE;
    }
}
