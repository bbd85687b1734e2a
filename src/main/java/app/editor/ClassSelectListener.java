/*
 * Relays selection changes from a ClassSelectRow's select box to the row.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ClassSelectListener extends ChangeListener {
    final ClassSelectRow owner;
    final SelectBox selectBox;

    ClassSelectListener(ClassSelectRow owner, SelectBox selectBox) {
        this.owner = owner;
        this.selectBox = selectBox;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        selectBox.getSelected();
        // Passes the position in the classes array that the row was built with, not the class
        // itself.
        owner.onSelectionChanged(selectBox.getSelectedIndex());
    }
}
