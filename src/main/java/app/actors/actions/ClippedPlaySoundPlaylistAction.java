/*
 * One-shot action that plays a sound from a playlist stored in the project's data files. The file
 * named by playlistDataFileName must hold a DefinitionUUIDList. In randomPick mode, one UUID is
 * drawn at random and played if it names a known sound material.
 */
package app.actors.actions;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;
import app.core.ProjectManager;
import app.editor.LabeledDivider;
import app.editor.io.DefinitionProject;
import app.editor.io.DefinitionUUIDList;
import app.editor.io.PlayListPlayType;
import axl.managers.SoundManager;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public  class ClippedPlaySoundPlaylistAction extends Action2
{
	public String playlistDataFileName;
	
	/**
	 * Only randomPick has a case in act; other modes play nothing.
	 */
	PlayListPlayType playType = PlayListPlayType.randomPick;
	
	public ClippedPlaySoundPlaylistAction()
	{
		
	}
	
	@Override
	public boolean act( float delta )
	{	
		if(playlistDataFileName != null && 
				ProjectManager.getCurrentProject().datafile_serializedObject.containsKey(playlistDataFileName))
		{
			Object obj = ProjectManager.getCurrentProject().datafile_serializedObject.get(playlistDataFileName);
			// Any other stored object type is ignored without logging.
			if(obj instanceof DefinitionUUIDList)
			{
				DefinitionUUIDList uuids = (DefinitionUUIDList)obj;
				switch(playType)
				{
					case randomPick:
					{
						// libGDX Array.random returns null for an empty list, which the check
						// below turns into silence.
						String material = uuids.uuids.random();
						if(material != null && DefinitionProject.mMaterialInstancesSound.get(material,null) != null)
							SoundManager.playSound(DefinitionProject.mMaterialInstancesSound.get(material,null).getSoundInstance(),1, 1, 1);
						break;
					}
				}
			}			
		}
		
		
		// Completes on the first frame even if nothing played.
		return true;
	}
	
	@Override
	public void createUI(Table table, Skin skin, EditorActor acting, ColorAttachment col)
	{
		super.createUI(table, skin, acting, col);
		new PlaylistFileEditor(this, table, skin, DefinitionUUIDList.class);
		new LabeledDivider("Playlist type mode", table, skin);
		new PlaylistPlayTypeEditor(this, table, skin,PlayListPlayType.class,PlayListPlayType.class.getSimpleName());
	}

}
