/*
 * Applies a typed X position to an editor actor when Enter is pressed in a text field, writing it
 * first to the actor's saved transform and then moving the actor.
 */
package app.editor;

import app.actors.EditorActor;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * Move selected actor on X axis.
 */
final class PositionXListener implements TextField.TextFieldListener {
    final TransformFieldsPanel editor;
    final EditorActor node;

    PositionXListener(TransformFieldsPanel editor, EditorActor node) {
        this.editor = editor;
        this.node = node;
    }

    @Override
    public final void keyTyped(TextField textField, char key) {
        // Only Enter, seen as a carriage return, commits; other keys only edit the text.
        if (key == '\r') {
            try {
                // For the text "12.5" the saved x becomes 12.5 and setX(12.5) follows. Unparsable
                // text throws before the assignment, so both x and the actor stay unchanged.
                node.saveData.mComponentMain.transform.x = Float.valueOf(textField.getText());
            } catch (NumberFormatException e) {
                return;
            }
            node.setX(node.saveData.mComponentMain.transform.x);
        }
    }
}
