/*
 * Applies a chosen sfx file to a SoundEntity. An entity without a source gets a new one, and an
 * existing source only takes the new file name. The editor's source field then shows that name and
 * the picker closes.
 */
package app.editor;

import app.core.GameApp;
import app.editor.io.DefinitionFileSourceSound;

import com.badlogic.gdx.files.FileHandle;


final class SoundFileChooserCallback implements FileChooserCallback
{
	final SoundFileButtonListener	listener;

	SoundFileChooserCallback(final SoundFileButtonListener btextureFileGetListener)
	{
		listener = btextureFileGetListener;
	}

	@Override
	public final void onFileSelected(FileHandle file)
	{
		if (listener.definition.getSoundFile() == null)
			listener.definition.setSoundFile(new DefinitionFileSourceSound(file.name()));
		else
			listener.definition.getSoundFile().setFilename(file.name());
		// Joining with "" shows a null filename as the text "null" instead of failing.
		listener.owner.sourceField.setText("" + listener.definition.getSoundFile().getFilename());

		listener.picker.hide();

	}

	@Override
	public final FileHandle[] listFiles()
	{
		return GameApp.instance.world.listTypeFiles(ClippedFileType.sfx);
	}
}
