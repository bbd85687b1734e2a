/*
 * Color picker bound to a text component's shad_color_initial.
 */
package game.components;

import app.editor.ColorPicker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ShadowInitialColorEditor extends ColorPicker {
	final Component_Text text;

	ShadowInitialColorEditor(final Component_Text text, final Table table,
			final Skin skin) {
		this.text = text;
		super(table, skin);
	}

	@Override
	public final Color getColor() {
		return text.shad_color_initial;
	}

	@Override
	public final void onColorChanged(final Color color) {
		// Without calling the base handler, the picked color is copied into the existing object
		// and privateDirty is set.
		text.shad_color_initial.set(color);
		text.privateDirty = true;
	}
}
