/*
 * Lets only digit characters be typed into an IntegerFieldRow's text field, so no minus sign can
 * be entered.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class DigitOnlyFilter
  implements TextField.TextFieldFilter
{
  DigitOnlyFilter(IntegerFieldRow row)
  {
    this.owner = row;
  }
  
  public final boolean acceptChar(TextField field, char c)
  {
    return Character.isDigit(c);
  }
  
  final IntegerFieldRow owner;
}
