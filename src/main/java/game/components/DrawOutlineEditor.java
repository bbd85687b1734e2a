/*
 * Checkbox row for a destructible component's drawOutline flag; every toggle also makes sure the
 * outline render definition exists.
 */
package game.components;

import app.editor.CheckBoxRow;
import app.editor.io.DefinitionRender;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class DrawOutlineEditor extends CheckBoxRow {
	final ComponentDestructible destructible;

	DrawOutlineEditor(final ComponentDestructible destructible, final Table table, final Skin skin,
			final String title) {
		this.destructible = destructible;
		super(table, skin, title);
	}

	@Override
	public final void onCheckedChanged(final boolean value) {
		super.onCheckedChanged(value);
		destructible.drawOutline = value;

		// Created lazily on the first toggle, whether it is checked or unchecked, and never
		// removed here, so existing outline settings survive unchecking.
		if (destructible.mDefinitionRenderOptionsLayerOutline == null) {
			destructible.mDefinitionRenderOptionsLayerOutline = new DefinitionRender();
		}
	}

	@Override
	public final boolean isChecked() {
		return destructible.drawOutline;
	}
}
