/*
 * Slider row for a cut component's layer id, passing 0, 5 and 1 to the base slider as its range
 * and step.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class CutLayerEditor extends SliderField {
	final ComponentCut cut;

	CutLayerEditor(final ComponentCut cut, final Table table,
			final Skin skin, final String title) {
		this.cut = cut;
		super(table, skin, title, 0, 5, 1);
	}

	@Override
	public final float getValue() {
		return cut.mCutLayerID;
	}

	@Override
	public final void setValue(final float value) {
		super.setValue(value);

		// The cast truncates, so a slider value of 2.9 is stored as layer 2.
		cut.mCutLayerID = (int) value;
	}
}
