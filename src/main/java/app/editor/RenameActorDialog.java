/*
 * Text input dialog that writes the confirmed text into the save data name of the actor attached
 * to a tree node.
 */
package app.editor;

import app.actors.EditorActor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class RenameActorDialog extends TextInputDialog {
	final TreeClickListener listener;
	final TreeNode node;

	RenameActorDialog(TreeClickListener listener, String title, Skin skin, String text, TreeNode node) {
		super(title, skin, text);
		this.listener = listener;
		this.node = node;
	}

	@Override
	public final void onConfirm() {
		// After the base confirm, the node's userObject is cast to EditorActor, so this dialog
		// only suits nodes that carry one.
		super.onConfirm();
		((EditorActor) this.node.userObject).saveData.name = this.textField.getText();
	}
}
