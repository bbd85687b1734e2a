/*
 * Button handler that opens a rename dialog on the panel's stage, prefilled with the selected
 * joint's current name. The name itself changes only when the dialog is confirmed.
 */
package app.editor;

import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RenameJointListener extends ChangeListener {

    RenameJointListener(JointsActor jointsActor, SimulationStage stage, Skin skin) {
        this.panel = jointsActor;
        this.stage = stage;
        this.skin = skin;
    }
    private final JointsActor panel;
    private final SimulationStage stage;
    private final Skin skin;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {

        // The dialog below reads the shared selected joint's name, so a joint must be selected
        // first. With none selected, building the dialog throws a NullPointerException.
        StageEditor stageController = SimulationStage.getStageController();

        /*
         * Custom Dialogs
         */
        RenameJointDialog dialog = new RenameJointDialog(this, "Rename", skin, StageEditor.selectedJoint.name);
        dialog.show(panel.getStage());

        // This rebuild runs before any confirm. The dialog raises the flag again once the name has
        // changed.
        JointsActor.refreshPending = true; //causes JointsActor list to rebuild. 

    }
}
