/*
 * Any change event from the widget it is attached to switches the editor into joints edit mode
 * through EditorState.setEditMode.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class JointsEditListener extends ChangeListener {
    final MainMenu menu;

    JointsEditListener(MainMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        EditorState.setEditMode(EDIT_MODE.JOINTS);
    }

}
