/*
 * Editor slider for the stars component's vertical scale, from -1 to 5 in steps of 0.1.
 */
package gamelogic.santa;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ScaleYSlider extends SliderField {
    final SANTAComponentLevelLister3Stars stars;

    ScaleYSlider(final SANTAComponentLevelLister3Stars stars, final Table table, final Skin skin, final String title) {
        this.stars = stars;
        super(table, skin, title, -1f, 5f, 0.1f);
    }

    @Override
    public final float getValue() {
        return stars.scaleY;
    }

    @Override
    public final void setValue(final float value) {
        super.setValue(value);
        // super still gets 0, but zero is not stored, so scaleY keeps its last nonzero value until
        // a nonzero one arrives.
        if (value == 0f) return;
        stars.scaleY = value;
    }
}
