/*
 * Parses the field's whole text after each keystroke and passes the number to
 * IntegerFieldRow.onValueChanged; typing "12" reports 1 and then 12.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class IntegerFieldChangeListener
  implements TextField.TextFieldListener
{
  IntegerFieldChangeListener(IntegerFieldRow row)
  {
    this.owner = row;
  }
  
  public final void keyTyped(TextField field, char c)
  {
    try {
      this.owner.onValueChanged(Integer.parseInt(this.owner.textField.getText()));
    } catch (NumberFormatException e) {
      // empty or out-of-range text is not a value yet
    }
  }
  
  final IntegerFieldRow owner;
}
