/*
 * Switches the global editor state into object editing whenever the attached control reports a
 * change; the menu reference is not read.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ObjectModeListener extends ChangeListener {
    final MainMenu menu;

    ObjectModeListener(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor1) {
        EditorState.setEditMode(EDIT_MODE.OBJECT);
    }
}
