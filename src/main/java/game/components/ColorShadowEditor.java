/*
 * Color picker bound to a destructible component's mColorShadow: it shows that color and, after
 * the base picker handles a change, copies the picked channels into it.
 */
package game.components;

import app.editor.ColorPicker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ColorShadowEditor extends ColorPicker {
	final ComponentDestructible destructible;

	ColorShadowEditor(final ComponentDestructible destructible, final Table table,
			final Skin skin) {
		this.destructible = destructible;
		super(table, skin);
	}

	@Override
	public final Color getColor() {
		return destructible.mColorShadow;
	}

	@Override
	public final void onColorChanged(final Color color) {
		super.onColorChanged(color);
		// Copies into the existing Color instance instead of replacing the reference, so getColor
		// keeps returning the same object that is being edited.
		destructible.mColorShadow.set(color.r, color.g, color.b, color.a);
	}
}
