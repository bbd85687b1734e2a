/*
 * Dispatches the File select box. New opens a scene-name dialog, Save writes the current scene,
 * SaveAs opens the save list, Reload reloads the scene and LoadFrom opens a scene file picker.
 * After any choice the box returns to its first entry, so the same action can be picked again.
 */
package app.editor;

import app.core.GameApp;
import app.editor.io.AssetSelectorDialog;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class FileMenuListener extends ChangeListener {
    final MainMenu menu;

    final SelectBox selectBox;

    FileMenuListener(MainMenu menu, SelectBox selectBox) {
        this.menu = menu;
        this.selectBox = selectBox;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor1) {
        String selected = (String) selectBox.getSelected();

        // Nothing runs without a loaded project or when the File header entry itself is selected;
        // names are compared ignoring case.
        if (GameApp.checkProjectLoaded() && !selected.equalsIgnoreCase(MainMenu.filemenu.File.name())) {
            if (selected.equalsIgnoreCase(MainMenu.filemenu.New.name())) {
                final NewSceneDialog newSceneDialog = new NewSceneDialog(this, "Create scene", menu.skin, "");
                newSceneDialog.show(menu.getStage());
            } else if (selected.equalsIgnoreCase(MainMenu.filemenu.Save.name())) {

                if (StageEditor.instance.getScene() != null) {
                    // Save is skipped when no scene is open.
                    StageEditor.instance.getScene().savefile.saveToFile(null);
                }
            } else if (selected.equalsIgnoreCase(MainMenu.filemenu.SaveAs.name())) {
                StageEditor.instance.fileListDialog.showForSave(StageEditor.instance);
            } else if (selected.equalsIgnoreCase(MainMenu.filemenu.Reload.name())) {
                StageEditor.instance.reloadScene();
            } else if (selected.equalsIgnoreCase(MainMenu.filemenu.LoadFrom.name())) {
                // The dialog is kept in menu.storage so that SceneFileSource can hide it after a
                // file is picked.
                menu.storage = new AssetSelectorDialog(menu.skin, new SceneFileSource(this), ClippedFileType.scenes);
                menu.storage.show(StageEditor.instance);
            }
        }

        selectBox.setSelectedIndex(0);
    }
}
