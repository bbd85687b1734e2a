/*
 * A modal dialog that wraps a ClippedFileBrowser, built from the given callback and file type,
 * under the title "Texture Manager". Hiding the dialog disposes that browser, and a false result,
 * as from Escape, hides it.
 */
package app.editor;


import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public final class TextureManagerDialog extends Dialog {
    /**
     * Created only once, in the constructor, and disposed in hide, so showing the same dialog
     * again does not build a new browser.
     */
    private ClippedFileBrowser textureEditor;

    public TextureManagerDialog(Skin skin, FileChooserCallback callback,
                                ClippedFileType type) {
        super("Texture Manager", skin.get("dialog", Window.WindowStyle.class));
        textureEditor = new ClippedFileBrowser(skin, callback, type);
        add(textureEditor);
        row();
        key(Input.Keys.ENTER, true);
        key(Input.Keys.ESCAPE, false);
        setModal(true);
        pack();
    }

    @Override
    public final void hide() {
        super.hide();
        // dispose runs after super.hide, so the window is taken off screen before the browser is
        // disposed.
        textureEditor.dispose();
    }

    /**
     * @param object true / false, depending on the button the user clicked
     */
    @Override
    protected final void result(Object object) {
        super.result(object);
        boolean confirmed = false;
        // Results that are not Boolean do nothing. False hides the dialog, which also disposes the
        // browser.
        if (object instanceof Boolean) {
            confirmed = (Boolean) object;
            if (!confirmed) {
                hide();
            }
        }
    }

    @Override
    public final Dialog show(Stage stage) {
        return super.show(stage);
    }
}
