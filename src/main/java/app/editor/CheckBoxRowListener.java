/*
 * Forwards each change of a CheckBoxRow's check box to the row's onCheckedChanged, passing the
 * box's current checked state.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class CheckBoxRowListener extends ChangeListener {
    final CheckBoxRow owner;

    CheckBoxRowListener(CheckBoxRow owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        owner.onCheckedChanged(owner.checkBox.isChecked());
    }
}
