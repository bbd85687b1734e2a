/*
 * Binds a check box option to the layered path's transparent_inner flag. Each toggle writes the
 * flag, marks the component dirty and sets meshDirty.
 */
package game.components;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Toggles {@code transparent_inner} on the layered
 * path definition and marks the mesh dirty.
 */
final class TransparentInnerEditor extends CheckBoxOption {

    final ComponentRenderableMeshPath component;

    TransparentInnerEditor(ComponentRenderableMeshPath component, Table target, Skin skin, String propName) {
        // Set before super(...) so readValue() works if the superclass constructor calls it.
        this.component = component;
        super(target, skin, propName);
    }

    @Override
    public final void onToggle(boolean value) {
        super.onToggle(value);
        this.component.mDefinitionLayeredPath.transparent_inner = value;
        // Two flags are raised: the component-level dirty flag and the mesh flag, unlike the layer
        // sliders, which set only meshDirty.
        this.component.setComponentIsDirty();
        this.component.meshDirty = true;
    }

    @Override
    public final boolean readValue() {
        return this.component.mDefinitionLayeredPath.transparent_inner;
    }
}
