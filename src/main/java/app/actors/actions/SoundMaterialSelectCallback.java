/*
 * Dialog callback that copies the chosen sound entity's UUID into the temporal sound action, which
 * it reaches through its owning listener.
 */
package app.actors.actions;

import app.editor.SfxSelectCallback;
import app.editor.io.SoundEntity;

final class SoundMaterialSelectCallback implements SfxSelectCallback
{
	final SoundMaterialPickListener owner;

	SoundMaterialSelectCallback(SoundMaterialPickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final boolean onSfxSelected(SoundEntity entity)
	{
		owner.temporal.materialSoundUUID = entity.getUUID();
		return true;
	}
}
