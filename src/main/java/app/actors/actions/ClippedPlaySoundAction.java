/*
 * One-shot action that plays the project sound material named by materialSoundUUID, passing v, pt
 * and pn to SoundManager.playSound. It logs an error when the UUID is unset or unknown. Its editor
 * UI shows a picker button, the UUID, the material's alias and file when known, and the settings
 * controls.
 */
package app.actors.actions;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;
import app.core.ClippedApp;
import app.editor.LabeledDivider;
import app.editor.io.DefinitionProject;
import axl.managers.SoundManager;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public  class ClippedPlaySoundAction extends Action2
{
	public String materialSoundUUID;
	
	/**
	 * v, pt and pn go to SoundManager.playSound in that order; PitchSetting edits pt.
	 */
	public float v = 1;
	public float pt = 1;
	public float pn = 0;

	@Override
	public boolean act( float delta )
	{	
		if(materialSoundUUID != null && DefinitionProject.mMaterialInstancesSound.containsKey(materialSoundUUID))
		{
			SoundManager.playSound(DefinitionProject.mMaterialInstancesSound.get(materialSoundUUID,null).getSoundInstance(), v, pt, pn);
		}
		else
		{
			ClippedApp.configureLogging("ERROR:"+this.getClass().getSimpleName()+", materialSoundNotFound:"+materialSoundUUID);
		}
		
		// Completes on the first frame whether or not a sound played.
		return true;
	}
	
	@Override
	public void createUI(Table table, Skin skin, EditorActor acting, ColorAttachment col)
	{
		super.createUI(table, skin, acting, col);
		
		TextButton textButton2 = new TextButton( "..." , skin );
		textButton2.addListener( new ChooseSoundListener(this,skin)  );
		
		
		// Rows use three columns: the label spans two and the picker button takes the third.
		table.add("Select sound material").colspan(2);
		table.add(textButton2).width(40);
		table.row();
		
		table.add(materialSoundUUID).colspan(3);
		table.row();
		
		// The alias and file rows appear only when the UUID resolves to a material; the file row
		// also needs a sound file.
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
		
		new LabeledDivider("Sound settings", table, skin);
		new VolumeProperty(this, table, skin,"set volume");
		new PanProperty(this, table, skin,"set pan");
		new PitchSetting(this, table, skin,"set pitch");
	}

}
