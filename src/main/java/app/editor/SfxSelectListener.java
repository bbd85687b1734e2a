/*
 * Handles one Load button in the sound table: on change it passes entry i of the shared list to
 * the callback, then hides the picker dialog when one was given.
 */
package app.editor;

import app.editor.io.SoundEntity;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.ArrayList;

final class SfxSelectListener extends ChangeListener
{
	final SfxTable table;
	final SfxSelectCallback callback;
	final ArrayList sfxList;
	final int i;
	final MaterialPickerDialog dialog;

	SfxSelectListener(final SfxTable table, final SfxSelectCallback callback,
			final ArrayList sfxList, final int i,
			final MaterialPickerDialog dialog)
	{
		this.table = table;
		this.callback = callback;
		this.sfxList = sfxList;
		this.i = i;
		this.dialog = dialog;
	}

	@Override
	public final void changed(final ChangeListener.ChangeEvent event, final Actor actor)
	{
		// The callback's result is ignored; the entry is read at click time and must be a
		// SoundEntity, or the cast throws.
		this.callback.onSfxSelected((SoundEntity) this.sfxList.get(this.i));
		if (this.dialog != null)
			this.dialog.hide();
	}
}
