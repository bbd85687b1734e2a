/*
 * Reports one scene row's file to the browser's handleSource when that row's select button is
 * pressed.
 */
package app.editor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SceneSelectListener2 extends ChangeListener
{
	final ClippedFileBrowser owner;
	final FileHandle[] handles;
	final int i;

	SceneSelectListener2(ClippedFileBrowser owner, FileHandle[] handles, int i)
	{
		this.owner = owner;
		this.handles = handles;
		this.i = i;
		
	}

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		// Uses the array and index captured when the row was built; a later rebuild creates fresh
		// listeners.
		owner.handleSource.onFileSelected(handles[i]);
	}
}
