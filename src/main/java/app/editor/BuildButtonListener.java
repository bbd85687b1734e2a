package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Listener for the dialog's build button. It keeps a reference to that dialog.
 */
final class BuildButtonListener extends ChangeListener {

    final AssetBuilderDialog dialog;

    BuildButtonListener(AssetBuilderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
    }
}
