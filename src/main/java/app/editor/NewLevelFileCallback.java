/*
 * Completes the new-level flow: the chosen scene file becomes a DefinitionProjectLevel appended to
 * the world item, the list widget is refilled, the picker closes and the world manager is marked
 * changed.
 */
package app.editor;

import app.core.GameApp;
import app.editor.io.DefinitionProjectLevel;
import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.files.FileHandle;


final class NewLevelFileCallback implements FileChooserCallback
{
	final NewLevelButtonListener	listener;

	NewLevelFileCallback(final NewLevelButtonListener btextureFileGetListener)
	{
		listener = btextureFileGetListener;
	}

	@Override
	public final void onFileSelected(FileHandle file)
	{
		// Example: a file cave.lvl yields a level built from "cave" and "cave.lvl".
		listener.worldItem.levels.add(new DefinitionProjectLevel(file.nameWithoutExtension(), file.name()));
		// Refilling from levels is what makes the added entry appear in the list.
		listener.levelList.setItems(GeometryUtils2.toGdxArray(listener.worldItem.levels));

		listener.filePicker.hide();
		WorldManagerDialog.markDirty();

	}

	@Override
	public final FileHandle[] listFiles()
	{
		return GameApp.instance.world.listTypeFiles(ClippedFileType.scenes);
	}
}
