/*
 * Builds a color editor into a three-column table: a preview row, a one-row grid of the selected
 * palette's colors, a palette chooser, sliders and a hue bar. The hue bar holds hue, saturation
 * and brightness, and updateColor turns them into an RGB color, adds the alpha of the shared color
 * field and passes the result to onColorChanged. Swatch clicks and the R, G and B sliders write
 * the shared color instead, then move the hue bar and HSB sliders to match. Nothing past the
 * preview row is built unless at least one palette asset is loaded.
 */
package app.editor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import app.core.ClippedApp;
import app.editor.io.ColorGroupDefinition;
import app.editor.io.PaletteColor;
import com.gdx.extension.ui.color.HueBar;
import com.gdx.extension.ui.color.SwatchGrid;
import com.gdx.extension.ui.color.model.SwatchData;

public class ColorPicker extends Actor {
    SwatchGrid paletteSwatches, detailSwatches;
    /**
     * Shared with the sliders and listeners: swatches and the R, G and B sliders write its RGB,
     * the alpha slider writes a, and updateColor reads only a.
     */
    Color color = new Color(1, 1, 1, 1);
    float shadeOffset = 0;
    /**
     * Number of shades per palette color in the detail grid that PaletteRebuildListener builds.
     */
    int gridSize = 32;
    private SliderField alphaSlider;
    SliderField saturationSlider, brightnessSlider;
    /**
     * Holds hue as its value, plus the saturation and brightness that the two HSB sliders read and
     * write.
     */
    HueBar hueSelector;
    /**
     * Kept so PaletteRebuildListener can put a new grid into the same table cell.
     */
    Cell<SwatchGrid> paletteCell, swatchCell;

    public ColorPicker(Table table, Skin skin) {


        table.row();
        // A 4x4 white pixmap backs the preview image; the texture keeps its own copy of the
        // pixels, so the pixmap is disposed right after.
        Pixmap pix = new Pixmap(4, 4, Pixmap.Format.RGB565);
        pix.setColor(1, 1, 1, 1);
        pix.fill();
        TextButton toggler = new TextButton("Pal", skin);
        Image preview = new Image(new Texture(pix, false));
        pix.dispose();
        table.add(new Label("Color", skin)).align(Align.left);
        table.add(toggler).center();
        table.add(preview).width(180).height(20).padTop(2).padBottom(2).left();
        table.row();
        ColorPickerListener swatchListener = new ColorPickerListener(this);
        Array<ColorGroupDefinition> colorPalettes = new Array();
        ClippedApp.instance.assets.getAll(ColorGroupDefinition.class, colorPalettes);
        if(colorPalettes.size > 0) {
            // The index comes from ColorPaletteRow's static field and must be below
            // colorPalettes.size, or get throws.
            ColorGroupDefinition colorPalette = colorPalettes.get(ColorPaletteRow.selectedPaletteIndex);
            paletteSwatches = new SwatchGrid(buildPaletteSwatches(colorPalette, colorPalette.getColors().size()), false, skin);
            paletteSwatches.addListener(swatchListener);
            // Spans all three columns; the cell is kept for later swaps.
            paletteCell = table.add(paletteSwatches).colspan(3);
            table.row();
            // the palette selection widget ...
            ColorPaletteRow paletteRow = new ColorPaletteRow(table, skin);
            // Added after the row's own PaletteChangeListener, and listeners fire in the order
            // added, so selectedPaletteIndex is already updated when the rebuild reads it.
            paletteRow.paletteBox.addListener(new PaletteRebuildListener(this, table, skin, swatchListener));
            table.row();
            new LabeledDivider("Colors", table, skin);

            // getPickedColor returns the color field, still white here: RGB 255,255,255 gives hue
            // 0, saturation 0, brightness 1.
            color = getPickedColor();
            float[] hsb = java.awt.Color.RGBtoHSB((int) (color.r * 255), (int) (color.g * 255),
                    (int) (color.b * 255), null);
            hueSelector = new HueBar(skin);
            hueSelector.setSaturationAndBrightness(hsb[1], hsb[2]);
            // Hue is a fraction in 0..1 scaled by the end of the bar's range; updateColor divides
            // by the same end to get the fraction back.
            hueSelector.setValue(hsb[0] * hueSelector.getRange().y);

            // The HSB sliders read and write hueSelector, so it must exist before they are built;
            // each slider adds its own row.
            saturationSlider = new SaturationSlider(this, table, skin, "Saturation");
            brightnessSlider = new BrightnessSlider(this, table, skin, "Brightness");

            alphaSlider = new AlphaSlider(this, table, skin, "Alpha");

            SliderField redSlider = new RedSlider(this, table, skin, "Color(R)");
            SliderField greenSlider = new GreenSlider(this, table, skin, "Color(G)");
            SliderField blueSlider = new BlueSlider(this, table, skin, "Color(B)");

            table.add(new Label("Color (Hue)", skin)).align(Align.left);
            table.add(new Label("", skin)).align(Align.left);
            table.add(hueSelector);
            hueSelector.addListener(new HueChangeListener(this));
            table.row();
            table.pack();

            // Reports the starting color once the hue bar and all sliders exist.
            updateColor();
        }
    }

    /**
     * Makes one swatch per palette color, alpha 1, by converting RGB to HSB and back, which keeps
     * the color up to rounding; swatchCount only sizes the grid.
     */
    public static SwatchData buildPaletteSwatches(ColorGroupDefinition colorPalette, int swatchCount){
        SwatchData mainSwatches = new SwatchData(swatchCount, 1);
        for(int col = 0; col < colorPalette.getColors().size(); col++) {
            PaletteColor palColor = colorPalette.getColors().get(col);
            float[] hsb = java.awt.Color.RGBtoHSB(palColor.getRed(), palColor.getGreen(),
                    palColor.getBlue(), null);
            java.awt.Color rgbColor = java.awt.Color.getHSBColor(hsb[0], hsb[1], hsb[2]);
            mainSwatches.getColors().add(new Color(
                    (float) rgbColor.getRed() / 255f, (float) rgbColor.getGreen() / 255f, (float) rgbColor.getBlue() / 255f, 1f));
        }
        return mainSwatches;
    }

    /**
     * Returns the live color field, not a copy.
     */
    public Color getPickedColor() {
        return color;
    }

    /**
     * Receives each color computed by updateColor; the base only prints it.
     */
    public void onColorChanged(Color color) {
        System.out.println(color);
    }

    /**
     * Moves the hue bar and the HSB sliders to the RGB channels of color, which updateColor does
     * not read, then reports the color.
     */
    final void applyRgb() {
        float[] hsb = java.awt.Color.RGBtoHSB((int) (color.r * 255), (int) (color.g * 255),
                (int) (color.b * 255), null);
        hueSelector.setSaturationAndBrightness(hsb[1], hsb[2]);
        // Moves the slider widgets directly so their positions follow the new brightness and
        // saturation.
        brightnessSlider.slider.setValue(hsb[2]);
        saturationSlider.slider.setValue(hsb[1]);
        hueSelector.setValue(hsb[0] * hueSelector.getRange().y);
        updateColor();
    }

    /**
     * Converts hue, saturation and brightness to 0..255 channels, rounding with +0.5. Example: hue
     * 0.5, s 1, b 1 gives hh 3, f 0, p 0, q 1, so case 3 yields r 0, g 255, b 255.
     */
    protected final void updateColor() {
        float hue = hueSelector.getValue() / hueSelector.getRange().y;
        Color tempColor = new Color();
        tempColor.a = 1f;
        float s = saturationSlider.getValue();
        float b = brightnessSlider.getValue();

        int r, g, bb;
        // Zero saturation is gray: b 0.5 gives every channel (int)(127.5 + 0.5) = 128.
        if (s == 0) {
            r = g = bb = (int) (b * 255.0f + 0.5f);
        } else {
            // hh picks one of six hue sectors and f is the position inside it; p is the lowest
            // channel level, q falls and t rises across the sector.
            float hh = (hue - (float) Math.floor(hue)) * 6.0f;
            float f = hh - (float) Math.floor(hh);
            float p = b * (1.0f - s);
            float q = b * (1.0f - s * f);
            float t = b * (1.0f - (s * (1.0f - f)));
            switch ((int) hh) {
                case 0:
                    r = (int) (b * 255.0f + 0.5f);
                    g = (int) (t * 255.0f + 0.5f);
                    bb = (int) (p * 255.0f + 0.5f);
                    break;
                case 1:
                    r = (int) (q * 255.0f + 0.5f);
                    g = (int) (b * 255.0f + 0.5f);
                    bb = (int) (p * 255.0f + 0.5f);
                    break;
                case 2:
                    r = (int) (p * 255.0f + 0.5f);
                    g = (int) (b * 255.0f + 0.5f);
                    bb = (int) (t * 255.0f + 0.5f);
                    break;
                case 3:
                    r = (int) (p * 255.0f + 0.5f);
                    g = (int) (q * 255.0f + 0.5f);
                    bb = (int) (b * 255.0f + 0.5f);
                    break;
                case 4:
                    r = (int) (t * 255.0f + 0.5f);
                    g = (int) (p * 255.0f + 0.5f);
                    bb = (int) (b * 255.0f + 0.5f);
                    break;
                case 5:
                    r = (int) (b * 255.0f + 0.5f);
                    g = (int) (p * 255.0f + 0.5f);
                    bb = (int) (q * 255.0f + 0.5f);
                    break;
                default:
                    r = g = bb = 0;
            }
        }
        // Packs the channels as RGBA8888 with alpha 255 for rgba8888ToColor to split into floats;
        // the cyan above packs to 0x00FFFFFF.
        Color.rgba8888ToColor(tempColor, (bb << 8) | (g << 16) | (r << 24) | 255);
        // Alpha comes from the shared color, the only place the alpha slider's value is stored.
        tempColor.a = color.a;
        // Passes a new Color; the RGB of the color field is left unchanged here.
        onColorChanged(tempColor);
    }

}
