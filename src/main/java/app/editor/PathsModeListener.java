/*
 * Switches the global editor state into path editing whenever the attached control reports a
 * change; the menu reference is not read.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class PathsModeListener extends ChangeListener {
    final MainMenu menu;

    PathsModeListener(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor1) {
        EditorState.setEditMode(EDIT_MODE.PATHS);
    }
}
