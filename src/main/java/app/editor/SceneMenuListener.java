/*
 * Handles the scene drop-down. With a project loaded, choosing Settings opens a
 * SceneSettingsDialog and the box is reset to its first entry. Without a loaded project the
 * selection stays as chosen, so the box keeps showing that item.
 */
package app.editor;

import app.core.GameApp;
import app.editor.MainMenu.scenemenu;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SceneMenuListener extends ChangeListener {
    final MainMenu menu;
    final SelectBox sceneSelect;

    SceneMenuListener(MainMenu menu, SelectBox box) {
        this.menu = menu;
        this.sceneSelect = box;
    }
    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if(GameApp.checkProjectLoaded()) {

            String selected = (String) sceneSelect.getSelected();
            if (selected.equalsIgnoreCase(scenemenu.Settings.name())) {
                SceneSettingsDialog dialog = new SceneSettingsDialog(menu.skin);
                dialog.show(StageEditor.instance);
            }
            sceneSelect.setSelectedIndex(0);
        }}
}
