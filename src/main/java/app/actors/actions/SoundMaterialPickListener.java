/*
 * Change listener for the sound picker button of ClippedPlaySoundActionTemporal. Each change opens
 * a MaterialPickerDialog on the editor stage, and the dialog's callback writes the chosen UUID
 * back to that action.
 */
package app.actors.actions;

import app.editor.MaterialPickerDialog;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SoundMaterialPickListener extends ChangeListener
{
	final ClippedPlaySoundActionTemporal temporal;
	final Skin skin;

	SoundMaterialPickListener(ClippedPlaySoundActionTemporal temporal, Skin skin)
	{
		this.temporal = temporal;
		this.skin = skin;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		// The callback holds this listener and reaches the target action through it.
		final SoundMaterialSelectCallback callback = new SoundMaterialSelectCallback(this);
		new MaterialPickerDialog(skin, callback).show(StageEditor.instance);
	}

}
