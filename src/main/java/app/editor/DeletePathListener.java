/*
 * Button handler that removes the stage controller's selected path from the save file, clears that
 * selection, and flags the paths panel to rebuild its tree.
 */
package app.editor;

import app.editor.io.DefinitionPath;

import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class DeletePathListener extends ChangeListener {

    DeletePathListener(PathsActor panel, SimulationStage stage) {
        this.panel = panel;
        this.stage = stage;
    }

    private final PathsActor panel;
    private final SimulationStage stage;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {

        StageEditor.instance.getScene().savefile.removePathDef(SimulationStage.getStageController().selectedPath);
        // Clearing the selection after removal stops the controller from holding a path that the
        // save file no longer lists.
        SimulationStage.getStageController().setSelectedPath((DefinitionPath) null);

        PathsActor.refreshPending = true;
    }
}
