/*
 * Names a sound file and keeps the loaded Sound next to it, along with a loop flag and a base
 * volume of 1. The SoundEntity accessors let other code read or replace the file and store the
 * loaded instance. The editor panel offers a loop checkbox and a play button, while createUI and
 * refresh do nothing here.
 */
package app.editor.io;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;
import app.editor.LabeledButtonRow;
import app.editor.LabeledDivider;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DefinitionMaterialSound extends _SharedDefinition implements SoundEntity {

	public String materialAlias;
	public DefinitionFileSourceSound fileSource = new DefinitionFileSourceSound();
	/**
	 * Not loaded here; it stays null until setSoundInst stores an instance, and being transient it
	 * is skipped by serializers that honour the modifier.
	 */
	public transient Sound soundInstance;
	public boolean isLooped = false;
	public float baseVolume = 1f;

	public DefinitionMaterialSound() {}

	public DefinitionMaterialSound(String name) {
		materialAlias = name;
	}

	@Override
	public void createUI(Table tablePropertiesPanel, Skin skin, EditorActor state,ColorAttachment cAtt) {}

	@Override
	public String getAlias() {return materialAlias;}

	@Override
	public DefinitionFileSourceSound getSoundFile() {return fileSource;}

	@Override
	public Sound getSoundInstance() {return this.soundInstance;}

	@Override
	public void onCreateUI(Table panel, Skin skin, boolean root) {

		super.onCreateUI(panel,skin,root);

		new LabeledDivider("Sound material settings", panel, skin);
		new SoundLoopedField(this, panel, skin, "isLooped?");
		// The play listener receives this entity, so it works from the current file and instance
		// at click time.
		new LabeledButtonRow(panel,skin," ","PLAY",
				new SoundPlayListener(this));
	}

	@Override public void refresh() {}

	@Override
	public void setAlias(String alias) {
		materialAlias = alias;
	}

	@Override
	public void setSoundFile(DefinitionFileSourceSound file) {
		fileSource = file;
	}

	@Override
	public void setSoundInst(Sound s) {
		this.soundInstance = s;
	}

	@Override
	public String toString() {
		// Example: alias "Jump" gives "Jump [" followed by the file source's own text and "]".
		return materialAlias + " [" + fileSource + "]";
	}
}
