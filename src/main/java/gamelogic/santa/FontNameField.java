/*
 * Font selector row that reads and writes the font name of a SANTAComponentLevelLister3Stars.
 */
package gamelogic.santa;

import app.editor.FontSelectRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class FontNameField extends FontSelectRow {
    final SANTAComponentLevelLister3Stars stars;

    FontNameField(final SANTAComponentLevelLister3Stars stars, final Table table, final Skin skin) {
        this.stars = stars;
        super(table, skin);
    }

    @Override
    public final String getDefaultFont() {
        return stars.fontName;
    }

    @Override
    public final void printValue(final String name) {
        // The row's own handling runs first; the chosen name then becomes the component's font,
        // which getDefaultFont reports back.
        super.printValue(name);
        stars.fontName = name;
    }
}
