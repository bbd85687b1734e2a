/*
 * Rebuilds a ColorPicker's swatch grids after a new palette is chosen. It reloads the palette
 * assets, takes the one at selectedPaletteIndex, swaps a fresh one-row grid into the palette cell
 * and builds a detail grid of gridSize shades per palette color, wired to the shared swatch
 * listener.
 */
package app.editor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import app.core.ClippedApp;
import app.editor.io.ColorGroupDefinition;
import app.editor.io.PaletteColor;
import com.gdx.extension.ui.color.SwatchGrid;
import com.gdx.extension.ui.color.model.SwatchData;

final class PaletteRebuildListener extends ChangeListener {
    final ColorPicker owner;
    final Table table;
    final Skin skin;
    final EventListener listener;

    PaletteRebuildListener(ColorPicker owner, Table table, Skin skin, EventListener listener) {
        this.owner = owner;
        this.table = table;
        this.skin = skin;
        this.listener = listener;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        Array<ColorGroupDefinition> colorPalettes = new Array();
        ClippedApp.instance.assets.getAll(ColorGroupDefinition.class, colorPalettes);
        // Relies on PaletteChangeListener having stored the new index before this runs.
        ColorGroupDefinition colorPalette = colorPalettes.get(ColorPaletteRow.selectedPaletteIndex);
        owner.paletteSwatches = new SwatchGrid(ColorPicker.buildPaletteSwatches(colorPalette, colorPalette.getColors().size()), false, skin);
        if(owner.paletteCell != null)
            owner.paletteCell.setActor(owner.paletteSwatches);

        SwatchData moreSwatches = new SwatchData(owner.gridSize, 2);
        for(int col = 0; col < colorPalette.getColors().size(); col++) {
            PaletteColor palColor = colorPalette.getColors().get(col);
            for (int i = 0; i < owner.gridSize; i++) {
                // Shades step from dark to bright: p = (i / gridSize + 0.25) * 0.5 ranges from
                // 0.125 up to just under 0.625.
                float p = (float) i / owner.gridSize;

                float[] hsb =java.awt.Color.RGBtoHSB(palColor.getRed(), palColor.getGreen(),
                        palColor.getBlue(), null);

                p += 0.25f;
                p *= 0.5f;
                // Example with gridSize 32 and brightness 1: i 0 gives b 0.25, and from i 25 on b
                // exceeds 1 and is clamped to 1.
                float b = (hsb[2] + 1f) * p;
                b = MathUtils.clamp(b, 0, 1);
                java.awt.Color rgbColor = java.awt.Color.getHSBColor(hsb[0], hsb[1], b);
                moreSwatches.getColors().add(new Color(
                        (float) rgbColor.getRed() / 255f, (float) rgbColor.getGreen() / 255f, (float) rgbColor.getBlue() / 255f, 1f));
            }
        }
        owner.detailSwatches = new SwatchGrid(moreSwatches, true, skin);
        // Detail swatches use the same ColorPickerListener as the original palette grid.
        owner.detailSwatches.addListener(listener);
        if(owner.swatchCell != null)
            owner.swatchCell.setActor(owner.detailSwatches);
    }
}
