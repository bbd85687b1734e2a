/*
 * On a change event, passes the FileHandle stored as the image's user object to the browser's
 * handleSource.
 */
package app.editor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ImageFileLoadListener extends ChangeListener
{
	final ClippedFileBrowser editor;
	final Image image;

	ImageFileLoadListener(final ClippedFileBrowser editor, final Image image)
	{
		this.editor = editor;
		this.image = image;
	}

	@Override
	public final void changed(final ChangeListener.ChangeEvent event, final Actor actor)
	{
		// The cast needs the user object to be a FileHandle or null; any other type throws
		// ClassCastException.
		this.editor.handleSource.onFileSelected((FileHandle) this.image.getUserObject());
	}
}
