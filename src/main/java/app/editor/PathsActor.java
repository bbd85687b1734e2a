/*
 * Collapsible editor window with buttons to add, rename and delete path definitions, above a
 * fixed-size tree listing the paths stored in the scene's save file. The listeners edit the save
 * file or the controller's selected path and set the static refreshPending flag. act then rebuilds
 * the tree from the save file on the next frame.
 */
package app.editor;

import app.actors.EditorActor;
import app.editor.io.DefinitionPath;

import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.Iterator;

/**
 * Dynamic Paths List */
public final class PathsActor extends CollapsibleWindow {

    private Skin skin;

    /**
     * Package-visible so the selection listener can read its selection. Each node's value is its
     * DefinitionPath.
     */
    Tree pathTree;

    private ChangeListener selectionListener;

    private TextButton addPathButton;
    private TextButton deleteButton;
    private TextButton renameButton;

    /**
     * Static and shared by all instances, so listeners can request a rebuild without holding a
     * panel reference.
     */
    public static boolean refreshPending = true;

    public PathsActor(final SimulationStage stage, String title, Skin skin) {
        super(title, skin, 2);

        this.skin = skin;

        pathTree = new Tree(skin);
        selectionListener = new PathSelectListener(this, stage);

        addPathButton = new TextButton("+Path", skin);
        addPathButton.addListener(new AddPathListener(this));

        deleteButton = new TextButton("Del", skin);
        deleteButton.addListener(new DeletePathListener(this, stage));

        renameButton = new TextButton("Ren", skin);
        renameButton.addListener(new RenamePathListener(this, stage, skin));

        Table buttonTable = new Table(skin);
        buttonTable.add(addPathButton);
        buttonTable.add(renameButton);
        buttonTable.add(deleteButton);
        add(buttonTable).align(Align.left);
        row();

        ScrollPane treeScrollPane = new ScrollPane(pathTree, skin);
        treeScrollPane.setFadeScrollBars(false);
        treeScrollPane.setOverscroll(false, true);
        // The minimum and maximum sizes are equal, so the tree area stays 300 by 200 however many
        // paths are listed, and longer lists scroll.
        add(treeScrollPane).minWidth(300f).maxWidth(300f).minHeight(200f).maxHeight(200f);
        row();

        this.pack();

        refreshPending = true;

        // Constructing the panel clears the controller's selected actor.
        SimulationStage.getStageController().selectActor((EditorActor) null);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        if (refreshPending) {
            // Clearing the flag first means the tree is rebuilt at most once per frame.
            refreshPending = false;

            pathTree.clearChildren();

            // Removing before adding keeps one copy of the listener attached across rebuilds.
            pathTree.removeListener(selectionListener);
            pathTree.addListener(selectionListener);

            for (Iterator iter = StageEditor.instance.getScene().savefile.mDefinedPaths.iterator(); iter.hasNext();) {
                DefinitionPath path = (DefinitionPath) iter.next();
                // Each node reads name : class. For example, a DefinitionPath named track shows as
                // track : DefinitionPath.
                Tree.Node node = new ValueNode(new Label(path.name + " : " + path.getClass().getSimpleName(), skin));
                pathTree.add(node);
                node.setValue(path);
            }

        }

    }

}
