/*
 * Limits typed characters in the transform text fields to digits, minus and period.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class NumericCharFilter implements TextField.TextFieldFilter {
    final TransformFieldsPanel panel;

    NumericCharFilter(TransformFieldsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean acceptChar(TextField textField, char c) {
        // Position is not checked, so text such as "1-2." can be typed; parsing fails later in the
        // field listeners.
        return Character.isDigit(c) || c == '-' || c == '.';
    }
}
