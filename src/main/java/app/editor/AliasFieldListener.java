/*
 * Keeps a collision source alias in step with its text field in the collision matrix dialog. On
 * every key typed, the captured field's whole text replaces the entry at this row's index in the
 * current project's alias list. The header labels built from the aliases are left as they are.
 */
package app.editor;

import app.core.ProjectManager;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldListener;

final class AliasFieldListener implements TextFieldListener {
    final CollisionMatrixDialog dialog;

    final int index;

    final TextField field;

    AliasFieldListener(CollisionMatrixDialog dialog, int index, TextField field) {
        this.dialog = dialog;
        this.index = index;
        this.field = field;
    }

    @Override
    public void keyTyped(TextField textField, char c) {
        ProjectManager.getCurrentProject().mCollisionSourceAliases.set(index, field.getText());
    }
}
