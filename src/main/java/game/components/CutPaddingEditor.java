/*
 * Slider row for a cut component's mCutPadding, passing -50, 50 and 1 as its range and step; the
 * value is stored as a float without rounding.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class CutPaddingEditor extends SliderField {
	final ComponentCut cut;

	CutPaddingEditor(final ComponentCut cut, final Table table,
			final Skin skin, final String title) {
		this.cut = cut;
		super(table, skin, title, -50, 50, 1);
	}

	@Override
	public final float getValue() {
		return cut.mCutPadding;
	}

	@Override
	public final void setValue(final float value) {
		super.setValue(value);
		cut.mCutPadding = value;
	}
}
