/*
 * Text input dialog that, on confirm, writes the entered text as the name of the stage
 * controller's selected path. It then flags the paths panel to rebuild so the tree shows the new
 * name.
 */
package app.editor;

import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class RenamePathDialog extends TextInputDialog {

    RenamePathDialog(RenamePathListener renamePathListener, String dialog, Skin skin, String currentName) {
        super(dialog, skin, currentName);
        this.listener = renamePathListener;
    }

    private final RenamePathListener listener;

    @Override
    public final void onConfirm() {
        super.onConfirm();

        StageEditor stageController = SimulationStage.getStageController();
        stageController.selectedPath.name = this.textField.getText();

        PathsActor.refreshPending = true;
    }

}
