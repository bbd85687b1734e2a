/*
 * Slider for the soft body definition's integer softbody_satelites count, 0 to 36 in steps of 1.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SoftBodySatelitesField extends SliderField {
    final DefinitionSoftBody definition;

    SoftBodySatelitesField(DefinitionSoftBody definitionSoftBody, Table table, Skin skin, String str) {
        this.definition = definitionSoftBody;
        super(table, skin, str, 0.0f, 36.0f, 1.0f);
    }

    @Override
    public final float getValue() {
        return this.definition.softbody_satelites;
    }

    @Override
    public final void setValue(float f) {
        super.setValue(f);
        // The cast truncates toward zero, so a slider value of 3.7 would store 3.
        this.definition.softbody_satelites = (int) f;
    }
}
