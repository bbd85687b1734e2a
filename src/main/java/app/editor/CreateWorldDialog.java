/*
 * On confirm, adds a new world item named by the typed text to the listener's worlds list and sets
 * needsRefresh so that WorldManagerDialog reloads its list on its next act.
 */
package app.editor;

import app.editor.io.DefinitionProjectWorldItem;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class CreateWorldDialog extends TextInputDialog {
    final CreateWorldListener parent;

    CreateWorldDialog(CreateWorldListener parent, String title, Skin skin, String hint) {
        super(title, skin, hint);
        this.parent = parent;
    }

    @Override
    public final void onConfirm() {
        super.onConfirm();
        parent.worlds.add(new DefinitionProjectWorldItem(textField.getText()));
        parent.owner.needsRefresh = true;
    }
}
