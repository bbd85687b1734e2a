/*
 * A modal editor window for the current project's scenarios. The left side of a split pane holds a
 * list with new and delete buttons, and the right side is a detail pane that shows the selected
 * scenario's own UI. The create and delete listeners edit the project's scenario ArrayList
 * directly and set needsRefresh, and act then reloads the list widget from that list.
 * ScenarioSelectListener calls showScenario on each selection change, and the static dirty flag
 * makes act rebuild the detail pane for the current selection.
 */
package app.editor;

import app.core.ProjectManager;
import app.editor.io.DefinitionScenario;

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

public final class ScenarioManagerDialog extends Dialog {
    /**
     * Static, so the flag is shared by every instance; the first instance whose act sees it clears
     * it and redraws its own detail pane.
     */
    private static boolean dirty;
    /**
     * Starts true, so the first act call fills the list widget from the project's scenarios.
     */
    boolean needsRefresh = true;
    /**
     * Kept in a field so that act can detach and reattach this same listener around setItems.
     */
    ChangeListener changeListener;
    List scenarioList;
    private EditorTable detailPane;

    public ScenarioManagerDialog(Skin skin) {
        super("Scenario Manager", skin.get("dialog", Window.WindowStyle.class));
        // The same list object the create and delete listeners receive, so their edits change the
        // project itself.
        ArrayList<DefinitionScenario> scenarios = ProjectManager.getCurrentProject().mScenarios.list;
        changeListener = new ScenarioSelectListener(this, skin);

        // create left panel
        EditorTable buttonsTable = new EditorTable(skin);
        buttonsTable.align(Align.top);

        scenarioList = new List(skin);
        scenarioList.setItems(scenarios);

        scenarioList.addListener(changeListener);
        ScrollPane scenariosScroll = new ScrollPane(scenarioList, skin);
        Table buttons = new Table(skin);
        TextButton newBtn = new TextButton("new", skin);
        newBtn.addListener(new CreateScenarioListener(this, skin, scenarios));
        TextButton delBtn = new TextButton("del", skin);
        delBtn.addListener(new DeleteScenarioListener(this, skin, scenarios));
        buttons.add(newBtn);
        buttons.add(delBtn);

        buttonsTable.add(buttons);
        buttonsTable.row();
        buttonsTable.add(scenariosScroll).pad(3)
                .minHeight(400).maxHeight(400)
                .minWidth(200);

        detailPane = new EditorTable(skin);
        detailPane.align(Align.top);

        SplitPane split = new SplitPane(buttonsTable, detailPane, false, skin);
        add(split).fill().pad(4).align(Align.top).maxHeight(450).width(800);
        // The list side gets 30% of the split's width.
        split.setSplitAmount(0.3f);

        add(new Table(skin));

        row();
        TextButton saveProjectBtn = new TextButton("Save project", skin);
        saveProjectBtn.addListener(new SaveScenarioListener(this));
        // Spans three columns so the button sits below both the split and the blank table next to
        // it.
        add(saveProjectBtn).colspan(3);

        key(Input.Keys.ENTER, true);
        key(Input.Keys.ESCAPE, false);
        setModal(true);
        pack();
    }

    final void showScenario(int selectedIndex, Skin skin) {
        detailPane.clear();
        Table scenarioPanel = new Table(skin);
        // selectedIndex must be a valid index into the project's scenario list; a value of -1
        // makes ArrayList.get throw.
        ProjectManager.getCurrentProject().mScenarios.list.get(selectedIndex).onCreateUI(scenarioPanel, skin, true);

        detailPane.add(scenarioPanel).padLeft(20).fillX().expandX().align(Align.top);
        detailPane.pack();
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (dirty) {
            dirty = false;
            // Redraws with the editor stage's skin, because the dialog keeps no skin of its own.
            showScenario(scenarioList.getSelectedIndex(), StageEditor.instance.skin);
        }

        if (needsRefresh) {
            needsRefresh = false;
            if (scenarioList != null) {
                // Detaching the listener keeps any selection change made while the items are
                // swapped from calling showScenario.
                scenarioList.removeListener(changeListener);
                // toArray yields an Object[], so each scenario becomes its own list entry.
                scenarioList.setItems(ProjectManager.getCurrentProject().mScenarios.list.toArray());
                scenarioList.addListener(changeListener);
            }
        }
    }
}
