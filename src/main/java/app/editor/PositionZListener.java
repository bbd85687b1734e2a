package app.editor;

import app.actors.EditorActor;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * Sets the selected actor's Z value.
 */
final class PositionZListener implements TextField.TextFieldListener {
    final TransformFieldsPanel editor;
    final EditorActor node;

    PositionZListener(TransformFieldsPanel editor, EditorActor node) {
        this.editor = editor;
        this.node = node;
    }

    /**
     * Commits only on Enter ('\r'). Only the saved transform z changes; the actor itself isn't
     * updated here.
     */
    @Override
    public final void keyTyped(TextField textField, char key) {
        if (key == '\r') {
            try {
                node.saveData.mComponentMain.transform.z = Float.valueOf(textField.getText());
            } catch (NumberFormatException e) {
                // Text isn't a number; the stored z stays as it was.
            }
        }
    }
}
