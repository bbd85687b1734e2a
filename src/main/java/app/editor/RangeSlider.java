/*
 * Slider field on a MainMenu table that runs from 0 to 800 in steps of 1, with the last
 * constructor flag set to false; setValue only calls the parent.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class RangeSlider extends SliderField {

    final MainMenu menu;

    RangeSlider(MainMenu menu, Table table, Skin skin, String name) {
        super(table, skin, name, 0, 800, 1, false);
        this.menu = menu;
    }

    @Override
    public void setValue(float newVal) {
        super.setValue(newVal);
    }
}
