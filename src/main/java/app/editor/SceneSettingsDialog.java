/*
 * A modal scene settings dialog. When the editor stage has a scene, that scene's saved settings
 * build their UI into this dialog; otherwise it opens empty. Enter gives true and Escape gives
 * false.
 */
package app.editor;

import axl.stages.StageEditor;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class SceneSettingsDialog extends Dialog {
    public SceneSettingsDialog(Skin skin) {
        super("Scene Settings", skin, "dialog");
        row();

        key(Input.Keys.ENTER, true);
        key(Input.Keys.ESCAPE, false);
        setModal(true);
        if (StageEditor.instance.getScene() != null)
            StageEditor.instance.getScene().savefile.mSettings.onCreateUI(this, skin, true);
        // pack runs after the settings UI is added so that the size fits it.
        pack();
    }
}
