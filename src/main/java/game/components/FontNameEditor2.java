/*
 * Font select row bound to a text component's fontName; each pick stores the name and sets
 * privateDirty after the base row prints it.
 */
package game.components;

import app.editor.FontSelectRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class FontNameEditor2 extends FontSelectRow {
	final Component_Text text;

	FontNameEditor2(final Component_Text text, final Table table,
			final Skin skin) {
		this.text = text;
		super(table, skin);
	}

	@Override
	public final String getDefaultFont() {
		return text.fontName;
	}

	@Override
	public final void printValue(final String fontName) {
		super.printValue(fontName);
		text.fontName = fontName;
		text.privateDirty = true;
	}
}
