package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Slider row for a text component's shad_smoothing, passing 0, 1 and 0.01 as its range and step;
 * each change is stored and privateDirty is set.
 */
final class ShadowSmoothingEditor extends SliderField {
	final Component_Text text;

	ShadowSmoothingEditor(final Component_Text text, final Table table,
			final Skin skin, final String title) {
		this.text = text;
		super(table, skin, title, 0f, 1f, 0.01f);
	}

	@Override
	public final float getValue() {
		return text.shad_smoothing;
	}

	@Override
	public final void setValue(final float value) {
		super.setValue(value);
		text.shad_smoothing = value;
		text.privateDirty = true;
	}
}
