/*
 * After each keystroke, hands the field's full current text to TextFieldRow.onTextChanged; the
 * constructor that takes a byte installs it.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class TextFieldAltChangeListener
        implements TextField.TextFieldListener
{
    TextFieldAltChangeListener(TextFieldRow row)
    {
        this.owner = row;
    }

    public final void keyTyped(TextField field, char c)
    {
        this.owner.onTextChanged(this.owner.textField.getText());
    }

    final TextFieldRow owner;
}
