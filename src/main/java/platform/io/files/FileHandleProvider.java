package platform.io.files;

import com.badlogic.gdx.files.FileHandle;

/**
 * Gives a local copy of a workspace file, fetched into tempDir when the workspace is not local.
 */
public interface FileHandleProvider
{
	FileHandle getFile(FileHandle file, FileHandle tempDir);
}
