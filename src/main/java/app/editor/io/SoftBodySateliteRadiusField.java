/*
 * Slider for the soft body definition's softbody_sateliteRadius, 0 to 50 in 0.1 steps. Each value
 * goes through the base slider first and then into the definition.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SoftBodySateliteRadiusField extends SliderField {
    final DefinitionSoftBody definition;

    SoftBodySateliteRadiusField(DefinitionSoftBody definitionSoftBody, Table table, Skin skin, String str) {
        // Assigned before super(...) so getValue, if the superclass constructor calls it, reads a
        // set definition.
        this.definition = definitionSoftBody;
        super(table, skin, str, 0.0f, 50.0f, 0.1f);
    }

    @Override
    public final float getValue() {
        return this.definition.softbody_sateliteRadius;
    }

    @Override
    public final void setValue(float f) {
        super.setValue(f);
        this.definition.softbody_sateliteRadius = f;
    }
}
