/*
 * Checkbox option mirroring a text component's shad_enable flag: it is read through readValue and
 * written back after each base toggle.
 */
package game.components;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ShadowEnableEditor extends CheckBoxOption {
	final Component_Text text;

	ShadowEnableEditor(final Component_Text text, final Table table,
			final Skin skin, final String title) {
		this.text = text;
		super(table, skin, title);
	}

	@Override
	public final void onToggle(final boolean value) {
		super.onToggle(value);
		text.shad_enable = value;
	}

	@Override
	public final boolean readValue() {
		return text.shad_enable;
	}
}
