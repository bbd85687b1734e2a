/*
 * Click handling for the editor tree. Plain clicks select a row, and clicks left of a parent row's
 * content toggle its expansion. Shift-clicks select a range, Ctrl-left adds to it, and a quick
 * second click on a selected actor row opens a rename dialog. Hover tracking sets the tree's
 * overNode, which is cleared once the pointer leaves the tree.
 */
package app.editor;

import app.actors.EditorActor;
import axl.stages.StageEditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TreeClickListener extends ClickListener {
	final EditorTree tree;
	private long lastClickTime;

	TreeClickListener(EditorTree p_tree) {
		this.tree = p_tree;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		TreeNode node = tree.getNodeAt(y);

		// A click counts only if the release and the press landed on the same row; clicks on empty
		// space are ignored.
		if (node == null || node != tree.getNodeAt(this.getTouchDownY())) {
			return;
		}

		// The range branch needs multiple selection, an existing selection and either Shift key
		// held.
		if (!(!tree.selection.getMultiple() || !tree.selection.hasItems()) && (Gdx.input.isKeyPressed(Keys.SHIFT_LEFT) || Gdx.input.isKeyPressed(Keys.SHIFT_RIGHT))) {
			TreeNode currentSelection = tree.selection.getLastSelected();
			float currentPosition = currentSelection.actor.getY();
			float clickedPosition = node.actor.getY();
			tree.selection.first();

			// Without Ctrl-left the range replaces the selection; with it the range is added to
			// what is already selected.
			if (!Gdx.input.isKeyPressed(Keys.CONTROL_LEFT)) {
				tree.selection.clear();
			}

			// The lower y is always passed first; for example, a last selection at y 120 and a
			// click at y 40 select between 40 and 120.
			if (currentPosition > clickedPosition) {
				tree.selectNodesBetween(tree.rootNodes, clickedPosition, currentPosition);
			} else {
				tree.selectNodesBetween(tree.rootNodes, currentPosition, clickedPosition);
			}

			// One change event is fired after the whole range is selected, rather than one per
			// node.
			tree.selection.fireChangeEvent();
		} else {
			// The expansion toggle applies only to rows with children, and not while Ctrl-left
			// multi-selection is active.
			if (!(node.children.size <= 0 || tree.selection.getMultiple() && Gdx.input.isKeyPressed(Keys.CONTROL_LEFT))) {
				float rowX = node.actor.getX();

				// The toggle zone ends at the row actor's x, or before the icon and its right
				// spacing when an icon is present.
				if (x < (node.icon != null ? rowX - (tree.iconSpacingRight + node.icon.getMinWidth()) : rowX)) {
					node.setExpanded(!node.expanded);
					return;
				}
			}

			if (node.selectable) {
				// An unselected row is chosen; a click on a row that is already selected instead
				// checks for a double click.
				if (!tree.selection.contains(node)) {
					tree.selection.choose(node);
				} else {
					long timeDiff = System.currentTimeMillis() - lastClickTime;

					// a second click on an already selected node within 300 ms opens the rename dialog
					if (timeDiff > 0 && timeDiff < 300 && (EditorActor)node.userObject != null && ((EditorActor)node.userObject).saveData != null) {
						(new RenameActorDialog(this, "Rename Actor", StageEditor.instance.skin, ((EditorActor)node.userObject).saveData.name, node)).show(tree.getStage());
					}
				}

				// Updated on every click on a selectable row, so the 300 ms window is measured
				// from the last such click.
				lastClickTime = System.currentTimeMillis();
			}
		}
	}

	@Override
	public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
		super.exit(event, x, y, pointer, toActor);

		// Moving onto a child of the tree keeps the hover; only leaving the tree clears it.
		if (toActor == null || !toActor.isDescendantOf(tree)) {
			tree.overNode = null;
		}
	}

	@Override
	public final boolean mouseMoved(InputEvent event, float x, float y) {
		// Returning false leaves the move event unhandled so that other listeners still receive
		// it.
		tree.overNode = tree.getNodeAt(y);
		return false;
	}
}
