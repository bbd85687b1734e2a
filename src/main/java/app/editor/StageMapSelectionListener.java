package app.editor;

import app.actors.EditorActor;
import axl.stages.SimulationStage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Selection;

final class StageMapSelectionListener extends ChangeListener {
	final StageMapWindow window;
	final SimulationStage stage;

	StageMapSelectionListener(StageMapWindow window, SimulationStage stage) {
		this.window = window;
		this.stage = stage;
	}

	@Override
	public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
		// Detached while the controller is updated, so selection changes it causes cannot re-enter
		// this listener. It is reattached at the end.
		this.window.tree.removeListener(this.window.selectionListener);
		Selection<TreeNode> selection = this.window.tree.selection;
		if (!selection.isEmpty()) {
			// Only the first selected node is used. Its userObject is cast to EditorActor.
			TreeNode selectedNode = selection.first();
			SimulationStage.getStageController().selectActor((EditorActor) selectedNode.userObject);
			SimulationStage.getStageController().selectedActors.clear();
		}

		this.window.tree.addListener(this.window.selectionListener);
	}

}
