/*
 * Edits the soft body's damping through a 0 to 1 slider. Each change writes the definition, raises
 * the soft body's dirty flag and then re-applies the body.
 */
package game.components;

import app.editor.SliderField;
import app.editor.io.DefinitionSoftBody;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * {@code DefinitionSoftBody.softbody_damping} as a 0..1
 * slider.
 */
final class DampingEditor extends SliderField {
    final ComponentPhysicsSoftBody component;
    final DefinitionSoftBody definition;

    DampingEditor(ComponentPhysicsSoftBody component, Table target, Skin skin,
                  String propName, DefinitionSoftBody definition) {
        // Assigned before super(...) so getValue(), which reads only definition, works if the
        // superclass constructor calls it.
        this.definition = definition;
        super(target, skin, propName, 0f, 1f, 0.01f);
        this.component = component;
    }

    @Override
    public final float getValue() {
        return this.definition.softbody_damping;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        // The value goes to the definition passed to the constructor, while the dirty flag below
        // is set on the component's own mDefinitionSoftBody.
        this.definition.softbody_damping = value;
        // Raised before applyToBody() so the flag is already set when the body is re-applied.
        this.component.mDefinitionSoftBody.is_dirty = true;

        this.component.applyToBody();
    }
}
