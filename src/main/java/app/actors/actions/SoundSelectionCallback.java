/*
 * Writes the UUID of the picked sound into the action held by the ChooseSoundListener that created
 * this callback.
 */
package app.actors.actions;

import app.editor.SfxSelectCallback;
import app.editor.io.SoundEntity;

/** Stores the chosen sound's UUID on the action */
final class SoundSelectionCallback implements SfxSelectCallback {
    final ChooseSoundListener owner;

    SoundSelectionCallback(ChooseSoundListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onSfxSelected (SoundEntity unselect) {
        owner.action.materialSoundUUID = unselect.getUUID();
        return true;
    }
}
