/*
 * Dispatches the project drop-down menu by comparing the chosen label, ignoring case, with
 * projectmenu constant names, then opening the matching dialog on StageEditor.instance. Most
 * entries first call GameApp.checkProjectLoaded and do nothing when it returns false; New_Project
 * and Load skip that check. After handling, the box goes back to index 0, so the header shows
 * again and choosing the same item later is a new change.
 */
package app.editor;

import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.MainMenu.projectmenu;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ProjectMenuListener extends ChangeListener {
    ProjectMenuListener(MainMenu menu, SelectBox box) {
        this.menu = menu;
        this.selectBox = box;
    }
    final MainMenu menu;
    final SelectBox selectBox;

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        String selected = (String) selectBox.getSelected();
        // The Project header entry is ignored. This also covers the change event that the reset to
        // index 0 below can fire back into this method, so the reset does not reopen anything.
        if (!selected.equalsIgnoreCase(projectmenu.Project.name())) {
            if (selected.equalsIgnoreCase(projectmenu.Scenarios.name())) {
                if(GameApp.checkProjectLoaded())
                {
                    new ScenarioManagerDialog(menu.skin).show(StageEditor.instance);
                }
            }
            else if (selected.equalsIgnoreCase(projectmenu.Settings.name())) {
                if(GameApp.checkProjectLoaded()) {
                    new ProjectSettingsDialog(menu.skin).show(StageEditor.instance);
                }
            }
            else if (selected.equalsIgnoreCase(projectmenu.WorldsLevels.name())) {
                if(GameApp.checkProjectLoaded()) {
                    new WorldManagerDialog(menu.skin).show(StageEditor.instance);
                }
            }
            else if (selected.equalsIgnoreCase(projectmenu.Assets.name())) {
                if(GameApp.checkProjectLoaded()) {
                    new AssetManagerDialog(menu.skin).show(StageEditor.instance);
                }
            }
            else if (selected.equalsIgnoreCase(projectmenu.New_Project.name())) {
                // This entry runs without a project check. The dialog gets this listener so it can
                // reach menu.skin for its workspace browser.
                new NewProjectDialog(this,"New Project", menu.skin, "Project Name").show(StageEditor.instance);
            }
            else if (selected.equalsIgnoreCase(projectmenu.Textures.name())) {
                if(GameApp.checkProjectLoaded()) {
                    // Texture files come from TextureFileProvider, which lists the files ending in
                    // png in the project's textures directory.
                    new TextureManagerDialog(menu.skin, new TextureFileProvider(this), ClippedFileType.textures).show(StageEditor.instance);
                }
            }
            else if (selected.equalsIgnoreCase(projectmenu.Materials.name())) {
                if(GameApp.checkProjectLoaded()) {
                    // The material managers receive a collection of ProjectManager.currentProject
                    // directly. They are only reached after checkProjectLoaded passes.
                    new MaterialManagerDialog(menu.skin, ProjectManager.currentProject.mMaterialsTyped).show(StageEditor.instance);
                }
            }
            else if (selected.equalsIgnoreCase(projectmenu.MaterialsSound.name())) {
                if(GameApp.checkProjectLoaded()) {
                    new SoundMaterialManager(menu.skin, ProjectManager.currentProject.mMaterialsSfx).show(StageEditor.instance);
                }
            }
            else if (selected.equalsIgnoreCase(projectmenu.CollisionMatrix.name())) {
                if(GameApp.checkProjectLoaded()) {
                    new CollisionMatrixDialog(menu.skin).show(StageEditor.instance);
                }
            }
            else if (selected.equalsIgnoreCase(projectmenu.MaterialsPhysics.name())) {
                if(GameApp.checkProjectLoaded()) {
                    new PhysicsMaterialManager(menu.skin,  ProjectManager.currentProject.mMaterialsPhysics).show(StageEditor.instance);
                }
            }
            else if (selected.equalsIgnoreCase(projectmenu.Load.name())) {
                menu.openLoadDialog();
            }
        }
        selectBox.setSelectedIndex(0);
    }
}
