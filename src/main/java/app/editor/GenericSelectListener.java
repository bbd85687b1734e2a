/*
 * Passes the select box's new choice to GenericSelectRow.onSelected whenever the selection
 * changes.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class GenericSelectListener
  extends ChangeListener
{
  GenericSelectListener(GenericSelectRow row)
  {
    this.owner = row;
  }
  
  public final void changed(ChangeListener.ChangeEvent event, Actor actor)
  {
    Object selected = owner.selectBox.getSelected();
    owner.onSelected(selected);
  }
  
  final GenericSelectRow owner;
}
