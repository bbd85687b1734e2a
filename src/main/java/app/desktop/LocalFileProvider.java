package app.desktop;

import platform.io.files.FileHandleProvider;

import com.badlogic.gdx.files.FileHandle;

/**
 * Workspace files on the desktop are local already: each is its own copy.
 */
final class LocalFileProvider implements FileHandleProvider
{
	@Override
	public FileHandle getFile(FileHandle file, FileHandle tempDir)
	{
		return file;
	}
}
