/*
 * Plays a random animation from a playlist on the main Santa character. act looks up a
 * DefinitionUUIDList in the current project's loaded data files by playlistDataFileName. For the
 * randomPick play type, it uses one of the list's uuids as the animation name on track 0. createUI
 * adds editors for the file name and the play type.
 */
package gamelogic.santa;

import app.actors.EditorActor;
import app.actors.actions.Action2;
import axl.actors.attachments.ColorAttachment;
import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.LabeledDivider;
import app.editor.io.DefinitionUUIDList;
import app.editor.io.PlayListPlayType;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class SANTAActionAnimationChangePlaylist extends Action2 {

	public String playlistDataFileName;
	PlayListPlayType playType = PlayListPlayType.randomPick;
	
	@Override
	public boolean act(float delta) {
		
		// A missing name or a file that is not loaded is logged, and the action still completes by
		// returning true.
		if ( playlistDataFileName == null ||  ProjectManager.getCurrentProject().datafile_serializedObject.containsKey(playlistDataFileName) == false ) {
			ClippedApp.configureLogging("ERROR:" + this.getClass().getSimpleName() + ", playlistDataFileName:" + playlistDataFileName + " null or not loaded ");
			return true;
		}
		
		Object object = ProjectManager.getCurrentProject().datafile_serializedObject.get(playlistDataFileName);
		
		// A loaded object of any other type is ignored without logging.
		if ( object instanceof DefinitionUUIDList ) {
			DefinitionUUIDList list = (DefinitionUUIDList) object;
			
			switch(playType) {
				case randomPick : 
					// The picked uuid string is used directly as the Spine animation name, so
					// playlist entries must match animation names in the skeleton.
					final String uuid = list.uuids.random();
					SantaCharacter module = SantaStage.mainModule;
					if ( module != null && uuid != null ) {
						module.spineActor.animationState.setAnimation(0, uuid, true );
					}
				break;
				// Play types other than randomPick do nothing.
				default	:
				break;
			}
		}
		
		return true;
	} 
	
	@Override
	public void createUI(Table table, Skin skin, EditorActor actor,
			ColorAttachment colorAttachment) {
		super.createUI(table, skin, actor, colorAttachment);
		
		// The file name editor is restricted to DefinitionUUIDList data, the same type that act
		// checks for.
		new PlaylistFileNameEditor(this, table, skin, DefinitionUUIDList.class);
		new LabeledDivider("Playlist type mode", table, skin );
		new PlayTypeEditor(this, table, skin, PlayListPlayType.class, PlayListPlayType.class.getSimpleName() );
	}
	
}
