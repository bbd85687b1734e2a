/*
 * Edits the soft body's frequency through a 0 to 15 slider in steps of 0.01. Each change writes
 * the definition, raises the soft body's dirty flag and re-applies the body.
 */
package game.components;

import app.editor.SliderField;
import app.editor.io.DefinitionSoftBody;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * {@code DefinitionSoftBody.softbody_frequency} as a 0..15
 * slider.
 */
final class FrequencyEditor extends SliderField {
    final ComponentPhysicsSoftBody component;
    final DefinitionSoftBody definition;

    FrequencyEditor(ComponentPhysicsSoftBody component, Table target, Skin skin,
                    String propName, DefinitionSoftBody definition) {
        // Assigned before super(...) so getValue(), which reads only definition, works if the
        // superclass constructor calls it.
        this.definition = definition;
        super(target, skin, propName, 0f, 15f, 0.01f);
        this.component = component;
    }

    @Override
    public final float getValue() {
        return this.definition.softbody_frequency;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        // Written to the constructor's definition, while the dirty flag below is set on the
        // component's mDefinitionSoftBody.
        this.definition.softbody_frequency = value;
        this.component.mDefinitionSoftBody.is_dirty = true;
        // Called after the dirty flag, so the flag is already raised when the body is re-applied.
        this.component.applyToBody();
    }
}
