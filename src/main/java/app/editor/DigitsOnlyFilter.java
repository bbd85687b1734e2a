/*
 * Limits a text field to characters that can make up a signed decimal number.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter;

final class DigitsOnlyFilter implements TextFieldFilter {
    final MaterialEditor owner;

    DigitsOnlyFilter(MaterialEditor owner) {
        this.owner = owner;
    }

    @Override
    public final boolean acceptChar(TextField textField, char key) {
         // Each key is judged on its own, so the position or repeats of '-' and '.' are not
         // checked.
         return Character.isDigit(key) || key=='-' || key=='.';
    }
}
