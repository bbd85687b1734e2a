/*
 * A modal dialog whose content is built by the current project's createLayout, given this dialog
 * and the skin. Enter reports true and Escape reports false through result.
 */
package app.editor;

import app.core.ProjectManager;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public final class ProjectSettingsDialog extends Dialog {

    public ProjectSettingsDialog(Skin skin) {
        super("Project settings", skin.get("dialog", Window.WindowStyle.class));
        // The layout is added before pack so that the dialog is sized to fit it.
        add(ProjectManager.getCurrentProject().createLayout(this, skin));
        key(Input.Keys.ENTER, true);
        key(Input.Keys.ESCAPE, false);
        setModal(true);
        pack();
    }

    @Override
    protected final void result(Object object) {
        super.result(object);
        boolean confirmed = false;
        // Results that are not Boolean are ignored. Only a false answer hides the dialog here; a
        // true answer is not acted on in this method.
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
