/*
 * Accepts a file only when its extension belongs to the asset type currently chosen in the owning
 * dialog's type selector.
 */
package app.editor;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.FileFilter;

final class AssetFileFilter implements FileFilter {
	final AssetManagerDialog dialog;

	AssetFileFilter(AssetManagerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean accept(File file) {
		FileHandle handle = new FileHandle(file);
		// The extension list is looked up again for every file, so a change of selected type takes
		// effect on the next listing; `contains` with false compares by equals.
		return ClippedFileType.getFilesExtensionsByType(this.dialog.typeSelector.selectBox.getSelected()).contains(handle.extension(), false);
	}
}
