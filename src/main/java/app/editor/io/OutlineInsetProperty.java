/*
 * A slider from -100 to 100 in steps of 0.1 bound to the outline's inset. getValue reads the
 * field, and setValue updates the slider first and then writes the value back to the outline.
 */
package app.editor.io;

import app.editor.SliderField;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class OutlineInsetProperty extends SliderField {
    final DefinitionOutline outline;

    OutlineInsetProperty(DefinitionOutline outline, Table contentTable, Skin s, String title) {
        this.outline = outline;
        super(contentTable, s, title, -100, 100, 0.1f);
    }

    @Override
    public float getValue() {
        return outline.outline_inset;
    }

    @Override
    public void setValue(float value) {
        super.setValue(value);
        outline.outline_inset = value;
    }
}
