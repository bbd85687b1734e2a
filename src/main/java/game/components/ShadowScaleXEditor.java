package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Slider row for a text component's shad_scaleX, passing -1, 5 and 0.1 as its range and step.
 */
final class ShadowScaleXEditor extends SliderField {
	final Component_Text text;

	ShadowScaleXEditor(final Component_Text text, final Table table,
			final Skin skin, final String title) {
		this.text = text;
		super(table, skin, title, -1f, 5f, 0.1f);
	}

	@Override
	public final float getValue() {
		return text.shad_scaleX;
	}

	@Override
	public final void setValue(final float value) {
		super.setValue(value);
		// A value of 0 is skipped, keeping the previous shadow scale, but privateDirty is still
		// set.
		if (value != 0f) {
			text.shad_scaleX = value;
		}
		text.privateDirty = true;
	}
}
