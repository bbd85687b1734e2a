/*
 * Handles one Load button in the materials table: on change it passes entry i of the shared list
 * to the callback, then hides the dialog when one was given.
 */
package app.editor;

import app.editor.io.MaterialOwner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.ArrayList;

final class MaterialSelectListener extends ChangeListener
{
	final MaterialsTable table;
	final MaterialSelectCallback callback;
	final ArrayList materials;
	final int i;
	final MaterialSelectorDialog dialog;

	MaterialSelectListener(final MaterialsTable table, final MaterialSelectCallback callback,
			final ArrayList materials, final int i,
			final MaterialSelectorDialog dialog)
	{
		this.table = table;
		this.callback = callback;
		this.materials = materials;
		this.i = i;
		this.dialog = dialog;
	}

	@Override
	public final void changed(final ChangeListener.ChangeEvent event, final Actor actor)
	{
		// The callback's boolean result is discarded; the list entry is read at click time and
		// must be a MaterialOwner, or the cast throws.
		this.callback.onMaterialSelected((MaterialOwner) this.materials.get(this.i));
		// A null dialog means the table is shown without a dialog, so there is nothing to hide.
		if (this.dialog != null)
			this.dialog.hide();
	}
}
