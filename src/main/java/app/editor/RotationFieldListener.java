/*
 * Applies the rotation field when Enter ('\r') is typed: the text is parsed, stored as rotationDeg
 * in the actor's save data and passed to setRotation2. Other keys do nothing.
 */
package app.editor;

import app.actors.EditorActor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class RotationFieldListener implements TextField.TextFieldListener {
    final TransformFieldsPanel panel;
    final EditorActor actor;

    RotationFieldListener(TransformFieldsPanel panel, EditorActor actor) {
        this.panel = panel;
        this.actor = actor;
    }

    @Override
    public final void keyTyped(TextField textField, char c) {
        if (c == '\r') {
            float value;
            try {
                // Empty or malformed text such as "1-2" throws NumberFormatException, and the
                // rotation is left unchanged.
                value = Float.valueOf(textField.getText());
            } catch (NumberFormatException e) {
                return;
            }
            this.actor.saveData.mComponentMain.rotationDeg = value;
            this.actor.setRotation2(this.actor.saveData.mComponentMain.rotationDeg);
        }

    }
}
