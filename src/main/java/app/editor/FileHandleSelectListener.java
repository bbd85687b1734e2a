/*
 * Forwards a change event to the browser's handleSource with the file at index i of the handle
 * array; the slot is read when the event fires, not when the listener is built.
 */
package app.editor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class FileHandleSelectListener extends ChangeListener
{
	final ClippedFileBrowser editor;
	final FileHandle[] handles;
	final int i;

	FileHandleSelectListener(final ClippedFileBrowser editor, final FileHandle[] handles, final int i)
	{
		this.editor = editor;
		this.handles = handles;
		this.i = i;
	}

	@Override
	public final void changed(final ChangeListener.ChangeEvent event, final Actor actor)
	{
		this.editor.handleSource.onFileSelected(this.handles[this.i]);
	}
}
