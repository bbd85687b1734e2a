/*
 * Button handler that opens a rename dialog on the panel's stage, prefilled with the selected
 * path's current name. The name changes only when the dialog is confirmed.
 */
package app.editor;

import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RenamePathListener extends ChangeListener {

    RenamePathListener(PathsActor panel, SimulationStage stage, Skin skin) {
        this.panel = panel;
        this.stage = stage;
        this.skin = skin;
    }
    private final PathsActor panel;
    private final SimulationStage stage;
    private final Skin skin;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {

        // The dialog reads the selected path's name, so a path must be selected first. With none
        // selected, this handler throws a NullPointerException.
        StageEditor stageController = SimulationStage.getStageController();

        /*
* Custom Dialogs
         */
        RenamePathDialog dialog = new RenamePathDialog(this, "Rename", skin, stageController.selectedPath.name);
        dialog.show(panel.getStage());

        PathsActor.refreshPending = true; //causes PathsActor tree to rebuild. 

    }
}
