/*
 * Opens a rename dialog for the level currently selected in a world item's level list, prefilled
 * with that level's levelID.
 */
package app.editor;

import app.editor.io.DefinitionProjectLevel;
import app.editor.io.DefinitionProjectWorldItem;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class RenameLevelListener extends ChangeListener
{
	final WorldItemPanel owner;
	final Skin skin;
	final List levelList;
	final DefinitionProjectWorldItem item;
	
	RenameLevelListener(WorldItemPanel worldItemPanel, Skin skin, List levelList, DefinitionProjectWorldItem item)
	{
		this.owner = worldItemPanel;
		this.skin = skin;
		this.levelList=levelList;
		this.item=item;
	}	

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		DefinitionProjectLevel selected = (DefinitionProjectLevel) levelList.getSelected();		
		// The dialog keeps this listener so it can reach levelList and item on confirm; it is
		// shown on the owning panel's stage.
		final RenameLevelDialog dialog = new RenameLevelDialog(this, "Rename Level", skin, selected.levelID);
		
		dialog.show(this.owner.getStage());
	}
}
