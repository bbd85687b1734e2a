/*
 * Editor slider bound to the stars component's smoothing, from 0 to 1 in steps of 0.01.
 */
package gamelogic.santa;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SmoothingSlider extends SliderField {
    final SANTAComponentLevelLister3Stars stars;

    SmoothingSlider(final SANTAComponentLevelLister3Stars stars, final Table table, final Skin skin, final String title) {
        this.stars = stars;
        super(table, skin, title, 0f, 1f, 0.01f);
    }

    @Override
    public final float getValue() {
        return stars.smoothing;
    }

    @Override
    public final void setValue(final float value) {
        super.setValue(value);
        // Unlike the scale sliders, every value is stored, 0 included.
        stars.smoothing = value;
    }
}
