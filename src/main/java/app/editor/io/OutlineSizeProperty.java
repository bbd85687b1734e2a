/*
 * A slider from -200 to 600 in steps of 0.1 bound to the outline's size. getValue reads the field,
 * and setValue updates the slider first and then writes the value back to the outline.
 */
package app.editor.io;

import app.editor.SliderField;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class OutlineSizeProperty extends SliderField {
    final DefinitionOutline outline;

    OutlineSizeProperty(DefinitionOutline outline, Table contentTable, Skin s, String title) {
        this.outline = outline;
        super(contentTable, s, title, -200, 600, 0.1f);
    }

    @Override
    public float getValue() {
        return outline.outline_size;
    }

    @Override
    public void setValue(float value) {
        super.setValue(value);
        outline.outline_size = value;
    }
}
