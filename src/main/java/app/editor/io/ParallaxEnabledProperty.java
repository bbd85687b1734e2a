/*
 * A checkbox bound to the parallax offset's parallaxEnabled flag. readValue supplies the current
 * state from the offset, and onToggle runs the superclass handling before storing the new state,
 * so the offset always holds the last toggled value.
 */
package app.editor.io;

import app.editor.CheckBoxOption;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ParallaxEnabledProperty extends CheckBoxOption {
    final DefinitionParallaxGroupOffset offset;

    ParallaxEnabledProperty(DefinitionParallaxGroupOffset offset, Table contentTable, Skin s, String title) {
        this.offset = offset;
        super(contentTable, s, title);
    }

    @Override
    public void onToggle(boolean value) {
        super.onToggle(value);
        offset.parallaxEnabled = value;
    }

    @Override
    public boolean readValue() {
        return offset.parallaxEnabled;
    }
}
