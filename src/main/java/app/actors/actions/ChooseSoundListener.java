/*
 * Opens a sound picker when the bound control fires a change event; the picked sound reaches the
 * ClippedPlaySoundAction through a callback that holds this listener.
 */
package app.actors.actions;

import app.editor.MaterialPickerDialog;
import app.editor.SfxSelectCallback;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Opens dialog to select a sound.
 *
 * @see ClippedPlaySoundAction
 * */
final class ChooseSoundListener extends ChangeListener {
    /**
     * Read by SoundSelectionCallback, which writes the chosen sound's UUID into this action.
     */
    final ClippedPlaySoundAction action;
    final Skin skin;

    ChooseSoundListener(ClippedPlaySoundAction actionRef, Skin skinRef) {
        this.action = actionRef;
        this.skin = skinRef;
    }

    @Override
    public final void changed (ChangeEvent event, Actor actor) {
        // A fresh callback and picker are built on each change event, so nothing carries over
        // between clicks.
        SfxSelectCallback sfxSelected = new SoundSelectionCallback(this);
        MaterialPickerDialog picker = new MaterialPickerDialog(skin, sfxSelected);
        picker.show(StageEditor.instance);
    }
}
