/*
 * Binds an index selector row to the soft body's satellite collider index. Each selection writes
 * the definition and raises the soft body's dirty flag.
 */
package game.components;

import app.editor.IndexSelectorRow;
import app.editor.io.DefinitionSoftBody;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * {@code DefinitionSoftBody.softbody_sateliteCollider} as
 * a collider index; marks the soft body definition dirty
 * on change.
 */
final class SatelliteColliderEditor extends IndexSelectorRow {

    final ComponentPhysicsSoftBody component;
    final DefinitionSoftBody definition;

    SatelliteColliderEditor(ComponentPhysicsSoftBody component, Table target, Skin skin,
                            String propName, DefinitionSoftBody definition) {
        // Assigned before super(...) so getSelectedIndex(), which reads only definition, works if
        // the superclass constructor calls it.
        this.definition = definition;
        super(target, skin, propName);
        this.component = component;
    }

    @Override
    public final int getSelectedIndex() {
        return this.definition.softbody_sateliteCollider;
    }

    @Override
    public final void setSelectedIndex(int index) {
        super.setSelectedIndex(index);
        // Written to the constructor's definition, while the dirty flag goes on the component's
        // mDefinitionSoftBody.
        this.definition.softbody_sateliteCollider = index;
        // Unlike DampingEditor and FrequencyEditor, no applyToBody() call follows; only the flag
        // is raised.
        this.component.mDefinitionSoftBody.is_dirty = true;
    }
}
