/*
 * A modal editor window for the current project's worlds. The left side of a split pane holds a
 * world list with New World and Delete buttons, and the right side is a detail pane for the
 * selected world. The worlds field is the project's own mWorlds list and is shared with the
 * create, delete and select listeners; create and delete set needsRefresh, and act then reloads
 * the list widget. Selecting a world, or calling markDirty before act runs, rebuilds the detail
 * pane as a WorldItemPanel for the selected world.
 */
package app.editor;

import app.core.ProjectManager;
import app.editor.io.DefinitionProjectWorldItem;

import axl.stages.StageEditor;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.SplitPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;


import java.util.ArrayList;

public final class WorldManagerDialog extends Dialog {
    /**
     * Static and set by markDirty, so one call reaches every instance; the first instance whose
     * act runs clears it and redraws.
     */
    private static boolean dirty;
    /**
     * Starts true, so the first act call loads the list widget from worlds.
     */
    boolean needsRefresh = true;
    ChangeListener changeListener;
    List worldList;
    private EditorTable detailPane;
    /**
     * The project's world list itself; the listeners and showWorld all index into it.
     */
    private transient ArrayList<DefinitionProjectWorldItem> worlds;

    public WorldManagerDialog(Skin skin) {
        super("World / Levels", skin.get("dialog", Window.WindowStyle.class));
        ArrayList<DefinitionProjectWorldItem> items = ProjectManager.getCurrentProject().mWorlds;

        // Built before worlds is assigned, so it is given items directly; both refer to the same
        // list.
        changeListener = new WorldSelectListener(this, items, skin);

        this.worlds = items;

        // create left panel
        EditorTable linksTable = new EditorTable(skin);
        linksTable.align(Align.top);

        worldList = new List(skin);
        worldList.setItems(worlds);

        worldList.addListener(changeListener);
        ScrollPane worldsScroll = new ScrollPane(worldList, skin);

        Table linksButtons = new Table(skin);
        TextButton newWorld = new TextButton("New World", skin);
        newWorld.addListener(new CreateWorldListener(this, skin, worlds));
        TextButton delWorld = new TextButton("Delete", skin);
        delWorld.addListener(new DeleteWorldListener(this, skin, worlds));
        linksButtons.add(newWorld);
        linksButtons.add(delWorld);

        linksTable.add(linksButtons);
        linksTable.row();
        linksTable.add(worldsScroll).pad(3)
                .minHeight(500).maxHeight(500)
                .minWidth(200).maxWidth(200);


        detailPane = new EditorTable(skin);
        detailPane.align(Align.top);

        SplitPane split = new SplitPane(linksTable, detailPane, false, skin);
        add(split).pad(4).align(Align.top).maxHeight(450).minWidth(800).maxWidth(800);
        // The list side gets 30% of the split's width.
        split.setSplitAmount(0.3f);

        add(new Table(skin));

        row();
        TextButton saveProjectBtn = new TextButton("Save project", skin);
        saveProjectBtn.addListener(new SaveWorldListener(this));
        // Spans three columns so the button sits below both the split and the blank table next to
        // it.
        add(saveProjectBtn).colspan(3);

        key(Input.Keys.ENTER, true);
        key(Input.Keys.ESCAPE, false);
        setModal(true);

        // The first world is shown up front only if the project has worlds, the list widget holds
        // items and something is selected.
        if (worlds.size() > 0 && worldList.getItems().size > 0 && worldList.getSelectedIndex() >= 0) {
            showWorld(0, worlds, skin);
        }

    }

    /**
     * Only raises the flag; the rebuild happens on the next act call.
     */
    public static void markDirty() {
        dirty = true;
    }

    /**
     * selectedIndex must be valid for worlds, and -1, which getSelectedIndex gives with no
     * selection, makes get throw. Each call replaces the whole detail pane with a new
     * WorldItemPanel.
     */
    final void showWorld(int selectedIndex, ArrayList<DefinitionProjectWorldItem> worlds, Skin skin) {
        detailPane.clear();
        DefinitionProjectWorldItem world = worlds.get(selectedIndex);

        WorldItemPanel worldPanel = new WorldItemPanel(skin, world);

        detailPane.add(worldPanel).fill().expand().align(Align.top);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (dirty) {
            dirty = false;
            // Redraws with the editor stage's skin, because the dialog keeps no skin of its own.
            showWorld(worldList.getSelectedIndex(), this.worlds, StageEditor.instance.skin);
        }

        if (needsRefresh) {
            needsRefresh = false;
            if (worldList != null) {
                if (worlds != null) {
                    // Detaching the listener keeps any selection change made while the items are
                    // swapped from calling showWorld.
                    worldList.removeListener(changeListener);
                    // toArray yields an Object[], so each world becomes its own list entry.
                    worldList.setItems(worlds.toArray());
                    worldList.addListener(changeListener);
                }
            }
        }
    }
}
