/*
 * Slider for the soft body definition's softbody_sateliteDistance, 0 to 250 in 0.1 steps. Each
 * value goes through the base slider first and then into the definition.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SoftBodySateliteDistanceField extends SliderField {
    final DefinitionSoftBody definition;

    SoftBodySateliteDistanceField(DefinitionSoftBody definitionSoftBody, Table table, Skin skin, String str) {
        // Assigned before super(...) so getValue, if the superclass constructor calls it, reads a
        // set definition.
        this.definition = definitionSoftBody;
        super(table, skin, str, 0.0f, 250.0f, 0.1f);
    }

    @Override
    public final float getValue() {
        return this.definition.softbody_sateliteDistance;
    }

    @Override
    public final void setValue(float f) {
        super.setValue(f);
        this.definition.softbody_sateliteDistance = f;
    }
}
