/*
 * Copies the file list's current selection into the save dialog's name field whenever the list
 * selection changes, using the selected item's toString text.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class FileSelectListener extends ChangeListener {
    final SaveFileDialog dialog;

    FileSelectListener(SaveFileDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        dialog.fileNameField.setText(dialog.fileList.getSelected().toString());
    }

}
