/*
 * Select row for a cut component's mCutMode: it shows the current mode as the default and stores
 * each selection back on the component.
 */
package game.components;

import app.editor.GenericSelectRow;
import axl.enums.CUT_MODE;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class CutModeEditor extends GenericSelectRow {
	final ComponentCut cut;

	CutModeEditor(final ComponentCut cut, final Table table, final Skin skin,
			final Class cls, final String title) {
		this.cut = cut;
		super(table, skin, cls, title);
	}

	@Override
	public final Object getDefaultValue() {
		return cut.mCutMode;
	}

	@Override
	public final void onSelected(final Object item) {
		// The cast requires the row to be built with CUT_MODE values; any other item type throws
		// ClassCastException.
		final CUT_MODE newState = (CUT_MODE) item;
		super.onSelected(newState);

		cut.mCutMode = newState;
	}
}
