package app.editor;

import com.badlogic.gdx.files.FileHandle;

/**
 * What a ClippedFileBrowser lists, and what is done with the file picked from it.
 */
public interface FileChooserCallback
{
	FileHandle[] listFiles();

	void onFileSelected(FileHandle file);
}
