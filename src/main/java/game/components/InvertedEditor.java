/*
 * Checkbox option mirroring a destructible component's inverted flag: it reads the flag through
 * readValue and writes each toggle back after the base handler runs.
 */
package game.components;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class InvertedEditor extends CheckBoxOption {
	final ComponentDestructible destructible;

	InvertedEditor(final ComponentDestructible destructible, final Table table,
			final Skin skin, final String title) {
		this.destructible = destructible;
		super(table, skin, title);
	}

	@Override
	public final void onToggle(final boolean value) {
		super.onToggle(value);
		destructible.inverted = value;
	}

	@Override
	public final boolean readValue() {
		return destructible.inverted;
	}
}
