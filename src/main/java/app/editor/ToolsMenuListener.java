/*
 * Dispatches the tools drop-down by comparing the chosen label, ignoring case, with toolsmenu
 * constant names. It opens the editor settings or resources dialogs, toggles EditorState.flagM for
 * Debug_Window, or converts every .json scene file into a .kryo file beside it. List_Material and
 * List_Stack do nothing, and the box returns to index 0, whose Tools header is skipped.
 */
package app.editor;

import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.MainMenu.toolsmenu;
import app.editor.io.Savefile;
import axl.stages.StageEditor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ToolsMenuListener extends ChangeListener {
    final MainMenu menu;
    final SelectBox toolsSelect;

    ToolsMenuListener(MainMenu menu, SelectBox box)
    {
        this.menu = menu;
        this.toolsSelect = box;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        String selected = (String) toolsSelect.getSelected();
        if (!selected.equalsIgnoreCase(toolsmenu.Tools.name())) {
            if (selected.equalsIgnoreCase(toolsmenu.List_Material.name())) {

            }
            else if (selected.equalsIgnoreCase(toolsmenu.List_Stack.name())) {
            }
            else if (selected.equalsIgnoreCase(toolsmenu.Settings.name())) {
                EditorSettingsDialog editorSettings = new EditorSettingsDialog(menu.skin, EditorState.settings);
                editorSettings.show(StageEditor.instance);
            }
            if (selected.equalsIgnoreCase(toolsmenu.scenesToKryo.name())) {
                // Each output keeps the scene's path and swaps the extension, so
                // scenes/level1.json becomes scenes/level1.kryo.
                FileHandle[] list = ProjectManager.getTypeDirectory(ClippedFileType.scenes).list(".json");
                for(FileHandle file : list)
                {
                    FileHandle outfile = new FileHandle(file.pathWithoutExtension()+".kryo");
                    try {
                        System.out.println("processing:" + file.name()+ " => "+outfile.name());
                        // Parsed with the shared Gson instance of GameApp.
                        Savefile fromJsonSavefile = GameApp.instance.gson.fromJson(file.readString(), Savefile.class);
                        fromJsonSavefile.toFileKryo(fromJsonSavefile, outfile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (selected.equalsIgnoreCase(toolsmenu.Resources.name())) {
                Dialog showResources = new ResourcesDialog("Resources", menu.skin);
                showResources.show(StageEditor.instance);
            }
            if (selected.equalsIgnoreCase(toolsmenu.List_Material.name())) {
            }
            if (selected.equalsIgnoreCase(toolsmenu.Debug_Window.name())) {
                // Each choice flips the flag, so choosing Debug_Window twice restores its earlier
                // value.
                EditorState.flagM = !EditorState.flagM;
            }
        }
       toolsSelect.setSelectedIndex(0);
    }
}
