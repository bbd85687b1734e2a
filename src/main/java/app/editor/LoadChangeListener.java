/*
 * Loads the save dialog's selected scene file by name through SceneLoader.loadStage and then hides
 * the dialog. While selectedFile is still null, the change does nothing.
 */
package app.editor;

import app.core.SceneLoader;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class LoadChangeListener extends ChangeListener {

    final SaveFileDialog dialog;

    LoadChangeListener(SaveFileDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (dialog.selectedFile != null) {
            SceneLoader.loadStage(dialog.selectedFile.name(), true);
            dialog.hide();
        }
    }
}
