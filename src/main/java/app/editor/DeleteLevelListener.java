/*
 * Opens a yes/no confirmation when its control changes; the dialog then deletes from the world
 * item and level list kept here.
 */
package app.editor;

import app.editor.io.DefinitionProjectWorldItem;

import axl.stages.StageEditor;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class DeleteLevelListener extends ChangeListener
{
	final WorldItemPanel owner;
	final Skin skin;
	final DefinitionProjectWorldItem item;
	final List levelList;
	
	DeleteLevelListener(WorldItemPanel worldItemPanel, Skin skin, DefinitionProjectWorldItem item, List levelList)
	{
		this.owner = worldItemPanel;
		this.skin = skin;
		this.item = item;
		this.levelList = levelList;
	}		

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		// Enter gives the same true result as Yes, and Escape gives false like No. The dialog
		// reads item and levelList from this listener when answered and is shown on the editor
		// stage.
		Dialog dialog = new DeleteConfirmDialog(this, " ", skin, "dialog").text("Delete selected level ? This cannot be undone!").button("Yes", true).button("No", false).key(Keys.ENTER, true).key(Keys.ESCAPE, false);
		dialog.show(StageEditor.instance);

	}
	
}
