/*
 * Reads the newly selected enum constant from the row's select box and hands it to
 * EnumSelectRow.onEnumSelected on every change.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class EnumSelectListener
  extends ChangeListener
{
  EnumSelectListener(EnumSelectRow row)
  {
    this.owner = row;
  }
  
  public final void changed(ChangeListener.ChangeEvent event, Actor actor)
  {
    Object selected = this.owner.selectBox.getSelected();
    this.owner.onEnumSelected(selected);
  }
  
  final EnumSelectRow owner;
}
