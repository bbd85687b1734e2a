/*
 * Color picker bound to a text component's color_initial.
 */
package game.components;

import app.editor.ColorPicker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class InitialColorEditor extends ColorPicker {
	final Component_Text text;

	InitialColorEditor(final Component_Text text, final Table table,
			final Skin skin) {
		this.text = text;
		super(table, skin);
	}

	@Override
	public final Color getColor() {
		return text.color_initial;
	}

	@Override
	public final void onColorChanged(final Color color) {
		// The base handler is not called here; the picked color is copied into the existing
		// color_initial object and privateDirty is set.
		text.color_initial.set(color);
		text.privateDirty = true;
	}
}
