/*
 * Selection row over PlayListPlayType values that shows the owner's playType as the default and
 * stores each new selection back on the owner.
 */
package app.actors.actions;

import app.editor.GenericSelectRow;
import app.editor.io.PlayListPlayType;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PlaylistPlayTypeEditor extends GenericSelectRow {
    final ClippedPlaySoundPlaylistAction owner;

    PlaylistPlayTypeEditor(ClippedPlaySoundPlaylistAction clippedPlaySoundPlaylistAction, Table rightTABLE, Skin uiSKIN, Class e, String label) {
        owner = clippedPlaySoundPlaylistAction;
        super(rightTABLE, uiSKIN, e, label);
    }

    @Override
    public  Object getDefaultValue() {
        return owner.playType;
    }


    @Override
    public void onSelected(Object selected) {
        // The cast throws ClassCastException for a selection that is not a PlayListPlayType,
        // before the owner changes.
        PlayListPlayType entityType = (PlayListPlayType) selected;
        super.onSelected(entityType);
        owner.playType = entityType;
    }
}
