/*
 * Checkbox row mirroring a destructible component's display_shadow flag: the initial state is read
 * through isChecked, and each change is written back after the base handler runs.
 */
package game.components;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class DisplayShadowEditor extends CheckBoxRow {
	final ComponentDestructible destructible;

	DisplayShadowEditor(final ComponentDestructible destructible, final Table table,
			final Skin skin, final String title) {
		this.destructible = destructible;
		super(table, skin, title);
	}

	@Override
	public final void onCheckedChanged(final boolean value) {
		super.onCheckedChanged(value);
		destructible.display_shadow = value;
	}

	@Override
	public final boolean isChecked() {
		return destructible.display_shadow;
	}
}
