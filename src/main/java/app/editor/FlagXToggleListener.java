package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Copies the checkbox state into EditorState.flagX on every toggle, so the flag follows the
 * box.
 */
final class FlagXToggleListener extends ChangeListener {
    final MainMenu menu;
    final CheckBox checkBox;

    FlagXToggleListener(MainMenu menu, CheckBox checkBox)
    {
        this.menu = menu;
        this.checkBox = checkBox;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        EditorState.flagX = checkBox.isChecked();
    }
}
