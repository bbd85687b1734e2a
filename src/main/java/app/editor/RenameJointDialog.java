/*
 * Text input dialog that, on confirm, writes the entered text as the name of the editor's shared
 * selected joint. It then flags the joints panel to rebuild so the tree shows the new label.
 */
package app.editor;

import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class RenameJointDialog extends TextInputDialog {

    RenameJointDialog(RenameJointListener renameJointListener, String dialog, Skin skin, String currentName) {
        super(dialog, skin, currentName);
        this.listener = renameJointListener;
    }

    private final RenameJointListener listener;

    @Override
    public final void onConfirm() {
        super.onConfirm();

        StageEditor stageController = SimulationStage.getStageController();
        StageEditor.selectedJoint.name = this.textField.getText();

        JointsActor.refreshPending = true;
    }

}
