/*
 * Handles clicks on palette swatches: the swatch's color goes into the picker's shared color, and
 * the hue bar and HSB sliders are moved to its hue, saturation and brightness.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.gdx.extension.ui.color.ColorSwatch;

final class ColorPickerListener extends ChangeListener {
    final ColorPicker owner;

    ColorPickerListener(ColorPicker owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // Change events from other actors below the grid are ignored.
        if (actor instanceof ColorSwatch) {
            ColorSwatch source = (ColorSwatch) actor;
            // set copies the swatch's alpha too, so the picker's alpha is saved here and restored
            // afterwards.
            float a = owner.color.a;
            owner.color.set(source.getSwatchColor());
            float[] hsb = java.awt.Color.RGBtoHSB((int) (owner.color.r * 255), (int) (owner.color.g * 255),
                    (int) (owner.color.b * 255), null);
            owner.hueSelector.setSaturationAndBrightness(hsb[1], hsb[2]);
            owner.brightnessSlider.slider.setValue(hsb[2]);
            owner.saturationSlider.slider.setValue(hsb[1]);
            owner.hueSelector.setValue(hsb[0] * owner.hueSelector.getRange().y);
            owner.color.a = a;
        }
    }
}
