package app.editor;

import app.actors.EditorActor;
import axl.stages.SimulationStage;

import com.badlogic.gdx.Gdx;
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
		// this listener. The tree is still notifying its listeners, so the removal only lands when
		// that ends; it is reattached after that, on the next frame.
		this.window.tree.removeListener(this.window.selectionListener);
		Selection<TreeNode> selection = this.window.tree.selection;
		if (!selection.isEmpty()) {
			// Only the first selected node is used. Its userObject is cast to EditorActor.
			TreeNode selectedNode = selection.first();
			SimulationStage.getStageController().selectActor((EditorActor) selectedNode.userObject);
			SimulationStage.getStageController().selectedActors.clear();
		}

		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				StageMapSelectionListener.this.window.tree.addListener(StageMapSelectionListener.this.window.selectionListener);
			}
		});
	}

}
