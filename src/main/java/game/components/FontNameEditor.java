/*
 * Selects the lister's font path. The getter supplies the current font to the row, and each pick
 * stores the new path and marks the component dirty.
 */
package game.components;

import app.editor.FontSelectRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Picks the lister's font and marks the component
 * dirty on change.
 */
final class FontNameEditor extends FontSelectRow {

    final ComponentWorldListerText component;

    FontNameEditor(ComponentWorldListerText component, Table target, Skin skin) {
        // Set before super(...) so getDefaultFont() can read the component if the superclass
        // constructor calls it.
        this.component = component;
        super(target, skin);
    }

    @Override
    public final String getDefaultFont() {
        return this.component.fontName;
    }

    @Override
    public final void printValue(String fontPath) {
        super.printValue(fontPath);
        this.component.fontName = fontPath;
        // The path is stored before the dirty flag is raised, so the flag covers the new font.
        this.component.setComponentIsDirty();
    }
}
