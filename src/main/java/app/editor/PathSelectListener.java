/*
 * Reacts to a change in the paths tree by handing the first selected node's path definition to the
 * stage controller as its selected path. An empty selection leaves the current selected path
 * unchanged.
 */
package app.editor;

import app.editor.io.DefinitionPath;

import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Selection;

final class PathSelectListener extends ChangeListener {

    PathSelectListener(PathsActor panel, SimulationStage stage) {
        this.panel = panel;
        this.stage = stage;
    }
    private final PathsActor panel;
    private final SimulationStage stage;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        Selection<Tree.Node> selection = this.panel.pathTree.getSelection();

        if (selection.size() > 0) {
            System.out.println("sel");

            StageEditor stageEditor = SimulationStage.getStageController();

            Tree.Node selectedNode = selection.first();

            // The cast relies on the paths panel storing each DefinitionPath as its node's value.
            stageEditor.setSelectedPath((DefinitionPath) selectedNode.getValue());

        }

    }
}
