/*
 * Save button action of the collision matrix dialog. It saves the project through the app's world
 * and then hides the dialog, so the matrix and alias edits already written into the project are
 * persisted.
 */
package app.editor;

import app.core.GameApp;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SaveAndHideListener extends ChangeListener {
    final CollisionMatrixDialog dialog;

    SaveAndHideListener(CollisionMatrixDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameApp.instance.world.saveProject();
        dialog.hide();
    }
}
