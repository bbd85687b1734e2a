/*
 * On a change event, prints a diagnostic line and then passes the file at index i of the shared
 * handle array to the browser's handleSource.
 */
package app.editor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class FileHandleErrorListener extends ChangeListener
{
	final ClippedFileBrowser editor;
	final FileHandle[] handles;
	final int i;

	FileHandleErrorListener(final ClippedFileBrowser editor, final FileHandle[] handles, final int i)
	{
		this.editor = editor;
		this.handles = handles;
		this.i = i;
	}

	@Override
	public final void changed(final ChangeListener.ChangeEvent event, final Actor actor)
	{
		System.out.println("file chood , one change event, something is wrong!!! ");
		// The array slot is read when the event fires, so whatever the slot holds then is what
		// gets selected.
		this.editor.handleSource.onFileSelected(this.handles[this.i]);
	}
}
