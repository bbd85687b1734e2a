/*
 * Confirmation dialog that deletes the level selected in the list held by its DeleteLevelListener.
 */
package app.editor;

import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class DeleteConfirmDialog extends Dialog
{
	final DeleteLevelListener source;

	DeleteConfirmDialog(DeleteLevelListener source, String title, Skin skin, String windowStyleName) {
		super(title, skin, windowStyleName);
		this.source=source;
	}

	@Override
	protected void result (Object object) {
		// Yes gives true; a selected index of -1 means no level is selected, so nothing is
		// removed. The list is then reset from item.levels and the world is marked dirty.
		if ((Boolean)object && this.source.levelList.getSelectedIndex() >= 0)
		{
			this.source.item.levels.remove(this.source.levelList.getSelectedIndex());
			this.source.levelList.setItems(GeometryUtils2.toGdxArray(this.source.item.levels));
			WorldManagerDialog.markDirty();
		}
		// Hides after either answer.
		hide();
	}
}
