/*
 * An aliased entity holding a sound file definition and a loaded Sound instance, each with a
 * setter.
 */
package app.editor.io;

import com.badlogic.gdx.audio.Sound;

public interface SoundEntity extends AliasedEntity
{
	public Sound getSoundInstance();

	public DefinitionFileSourceSound getSoundFile();

	public void setSoundFile(final DefinitionFileSourceSound _file);

	public void setSoundInst(final Sound _instance);
}
