/*
 * Edits the layered path's layer offset over −128 to 128 in steps of 0.5. Each change writes the
 * definition and sets meshDirty; it does not call setComponentIsDirty().
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Slider for the layered path's layer offset;
 * marks the mesh dirty on change.
 */
final class LayerOffsetEditor extends SliderField {

    final ComponentRenderableMeshPath component;

    LayerOffsetEditor(ComponentRenderableMeshPath component, Table target, Skin skin, String propName) {
        // Set before super(...) so getValue() works if the superclass constructor calls it.
        this.component = component;
        super(target, skin, propName, -128f, 128f, 0.5f);
    }

    @Override
    public final float getValue() {
        return this.component.mDefinitionLayeredPath.mLayerOffset;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        this.component.mDefinitionLayeredPath.mLayerOffset = value;
        // Set after the write so the dirty mesh reflects the new offset.
        this.component.meshDirty = true;
    }
}
