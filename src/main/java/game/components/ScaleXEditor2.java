/*
 * Slider row for a text component's scaleX, passing -1, 5 and 0.1 as its range and step.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ScaleXEditor2 extends SliderField {
	final Component_Text text;

	ScaleXEditor2(final Component_Text text, final Table table,
			final Skin skin, final String title) {
		this.text = text;
		super(table, skin, title, -1f, 5f, 0.1f);
	}

	@Override
	public final float getValue() {
		return text.scaleX;
	}

	@Override
	public final void setValue(final float value) {
		super.setValue(value);
		// Zero is never stored: dragging to 0 keeps the previous scale, for example 0.1, while
		// privateDirty is still set.
		if (value != 0f) {
			text.scaleX = value;
		}
		text.privateDirty = true;
	}
}
