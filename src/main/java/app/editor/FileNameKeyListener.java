package app.editor;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Key filter on the filename field of SaveFileDialog.
 */
final class FileNameKeyListener extends InputListener {
    final SaveFileDialog dialog;

    FileNameKeyListener(SaveFileDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public boolean keyDown(InputEvent event, int keycode) {
        // only escape reaches the dialog, every other key stays in the text field
        if (keycode == Input.Keys.ESCAPE) {
            return super.keyDown(event, keycode);
        } else {
            // stop() halts propagation, so parent actors never see the key.
            event.stop();
            return true;
        }
    }
}
