/*
 * Timed action that plays the sound material named by materialSoundUUID once, when its run begins;
 * the rest of the duration only delays completion. Its UI offers a picker button that goes through
 * SoundMaterialPickListener and SoundMaterialSelectCallback to store the chosen UUID here. It also
 * shows the UUID, the alias and the file name.
 */
package app.actors.actions;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;
import app.core.ClippedApp;
import app.editor.io.DefinitionProject;
import axl.managers.SoundManager;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public  class ClippedPlaySoundActionTemporal extends TemporalAction
{
	/**
	 * Written by SoundMaterialSelectCallback when a material is picked in the dialog.
	 */
	public String materialSoundUUID;
	
	@Override
	protected void update( float alpha )
	{	}	

	@Override
	protected void begin()
	{
		super.begin();
		if(materialSoundUUID != null && DefinitionProject.mMaterialInstancesSound.containsKey(materialSoundUUID))
		{
			// Fixed arguments 1, 1, 1 are passed here, unlike the editable values in
			// ClippedPlaySoundAction.
			SoundManager.playSound(DefinitionProject.mMaterialInstancesSound.get(materialSoundUUID,null).getSoundInstance(), 1, 1, 1);
		}
		else
		{
			// An unset or unknown UUID only logs, and the timer still runs to its end.
			ClippedApp.configureLogging("ERROR:"+this.getClass().getSimpleName()+", materialSoundNotFound:"+materialSoundUUID);
		}
	}

	@Override
	protected void end()
	{	
		super.end();
	}
	
	@Override
	public void createUI(Table table, Skin skin, EditorActor acting, ColorAttachment col)
	{
		super.createUI(table, skin, acting, col);
		
		TextButton textButton3 = new TextButton( "..." , skin );
		textButton3.addListener( new SoundMaterialPickListener(this, skin) );
		
		table.add("Select sound material").colspan(2);
		table.add(textButton3).width(40);
		table.row();
		
		table.add(materialSoundUUID).colspan(3);
		table.row();
		
		if(materialSoundUUID != null && DefinitionProject.mMaterialInstancesSound.containsKey(materialSoundUUID))
		{
			table.add(""+DefinitionProject.mMaterialInstancesSound.get(materialSoundUUID).getAlias()).colspan(3);
			table.row();
		
			if(DefinitionProject.mMaterialInstancesSound.get(materialSoundUUID).getSoundFile() != null)
			{
				table.add(""+DefinitionProject.mMaterialInstancesSound.get(materialSoundUUID).getSoundFile().getFilename()).colspan(3);
				table.row();
			}
		}
	}
	
	@Override
	public void onCreateUI(Table table, Skin skin, boolean flag)
	{
		super.onCreateUI(table, skin, flag);
	}
}
