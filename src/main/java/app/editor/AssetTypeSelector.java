/*
 * Type selector row for the asset manager that reports each newly chosen type back to its dialog
 * so the file list follows the choice.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class AssetTypeSelector extends GenericSelectRow<ClippedFileType> {
	final AssetManagerDialog dialog;
	AssetTypeSelector(AssetManagerDialog dialog, Table table, Skin skin, Class<ClippedFileType> classType, String label) {
		super(table, skin, classType, label);
		this.dialog = dialog;
	}
	@Override
	public final void onSelected(ClippedFileType obj) {
		super.onSelected(obj);
		// Runs after the base selection handling, so the dialog's filter and directory lookup
		// already see the new type.
		dialog.refresh();
	}
}
