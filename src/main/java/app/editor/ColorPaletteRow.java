/*
 * Adds a three-column row holding a select box of every loaded ColorGroupDefinition asset. The
 * chosen index is kept in a static field, which ColorPicker and PaletteRebuildListener read to
 * pick the palette.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import app.core.ClippedApp;
import app.editor.io.ColorGroupDefinition;

public final class ColorPaletteRow {
    public final SelectBox<ColorGroupDefinition> paletteBox;
    /**
     * Static, so a new row starts on the palette chosen last; 0 is the first palette in asset
     * order.
     */
    public static int selectedPaletteIndex = 0;
    Label label;

    public ColorPaletteRow(Table table, Skin skin) {
        label = new Label("Color palette", skin);
        Array<ColorGroupDefinition> palettes = new Array();
        ClippedApp.instance.assets.getAll(ColorGroupDefinition.class, palettes);
        paletteBox = new SelectBox(skin);
        paletteBox.setItems(palettes);
        // Skipped when no palettes are loaded, since index 0 does not exist in an empty list.
        if(palettes.size > 0)
            paletteBox.setSelectedIndex(selectedPaletteIndex);
        paletteBox.addListener(new PaletteChangeListener(this));
        table.add(label).align(Align.left);
        table.add(new Label("", skin));
        table.add(paletteBox).fillX().align(Align.left);
        table.row().fillX();
    }
}
