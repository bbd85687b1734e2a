/*
 * Forwards each selection change in the row's select box to
 * ComponentSelectRow.onComponentSelected, passing the newly selected component.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ComponentSelectListener
  extends ChangeListener
{
  ComponentSelectListener(ComponentSelectRow row)
  {
    this.owner = row;
  }
  
  public final void changed(ChangeListener.ChangeEvent event, Actor actor)
  {
    owner.onComponentSelected(owner.selectBox.getSelected());
  }
  
  final ComponentSelectRow owner;
}
