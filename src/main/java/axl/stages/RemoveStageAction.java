/*
 * The last step of the loading-overlay sequence: it takes the overlay stage out of the list,
 * disposes it and refreshes the editor state.
 */
package axl.stages;

import app.actors.actions.Action2;
import app.core.ClippedApp;
import app.core.GameApp;
import app.editor.ProjectStructureDialog;

final class RemoveStageAction extends Action2 {
	@Override
	final public boolean act(float delta) {
		StageManager sm = ClippedApp.instance.stages;
		SimulationStage rm = StageManager.loadingStage;
		// This identity removal must come before loadingStage is cleared, because render and
		// addStage treat a non-null overlay specially.
		sm.stages.removeValue(rm, true);
		rm.dispose();
		ProjectStructureDialog.rebuildPending=true;
		// Follows the same rule as addStage for refreshing the UI when one stage is left.
		if (sm.stages.size == 1&&!GameApp.instance.editorMode) {
			StageEditor.instance.refreshUI();
		}
		GameApp.instance.configure();
		StageManager.loadingStage = null;
		return true;
	}
}
