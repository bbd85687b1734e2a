/*
 * Text dialog for naming a new scene. On confirm with non-empty text it creates a savefile of that
 * name and then runs the parent's confirm handling; empty text only shows a system message.
 */
package app.editor;

import app.core.SceneLoader;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class NewSceneDialog extends TextInputDialog {
    final FileMenuListener listener;

    NewSceneDialog(FileMenuListener fileMenuListener, String title, Skin skin, String initialText) {
        super(title, skin, initialText);
        listener = fileMenuListener;
    }

    @Override
    public void onConfirm() {
        if (textField.getText().length() > 0) {
            SceneLoader.createSavefile(textField.getText());
            super.onConfirm();
        } else {
            StageEditor.instance.showSystemMessage("Enter proper filename");
        }
    }
}
