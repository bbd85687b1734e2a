/*
 * Binds a check box option to the layered path's transparent_outer flag. Each toggle writes the
 * flag, marks the component dirty and sets meshDirty.
 */
package game.components;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Toggles {@code transparent_outer} on the layered
 * path definition and marks the mesh dirty.
 */
final class TransparentOuterEditor extends CheckBoxOption {

    final ComponentRenderableMeshPath component;

    TransparentOuterEditor(ComponentRenderableMeshPath component, Table target, Skin skin, String propName) {
        // Set before super(...) so readValue() works if the superclass constructor calls it.
        this.component = component;
        super(target, skin, propName);
    }

    @Override
    public final void onToggle(boolean value) {
        super.onToggle(value);
        this.component.mDefinitionLayeredPath.transparent_outer = value;
        // Both flags are raised, as in TransparentInnerEditor; the layer sliders set only
        // meshDirty.
        this.component.setComponentIsDirty();
        this.component.meshDirty = true;
    }

    @Override
    public final boolean readValue() {
        return this.component.mDefinitionLayeredPath.transparent_outer;
    }
}
