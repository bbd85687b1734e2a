/*
 * Marks the material manager dirty on every key typed in the search field, and the dialog
 * refilters its list on its next act.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldListener;

final class SearchFieldListener implements TextFieldListener {
    final MaterialManagerDialog owner;

    SearchFieldListener(MaterialManagerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(TextField textField, char c) {
        owner.dirty = true;
    }
}
