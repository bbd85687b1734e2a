/*
 * Edits the layered path's layer height over −128 to 128 in steps of 0.5. Each change writes the
 * definition and sets meshDirty; it does not call setComponentIsDirty().
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Slider for the layered path's layer height;
 * marks the mesh dirty on change.
 */
final class LayerHeightEditor extends SliderField {

    final ComponentRenderableMeshPath component;

    LayerHeightEditor(ComponentRenderableMeshPath component, Table target, Skin skin, String propName) {
        // Set before super(...) so getValue() works if the superclass constructor calls it.
        this.component = component;
        super(target, skin, propName, -128f, 128f, 0.5f);
    }

    @Override
    public final float getValue() {
        return this.component.mDefinitionLayeredPath.mLayerHeight;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        this.component.mDefinitionLayeredPath.mLayerHeight = value;
        // Set after the write so the dirty mesh reflects the new height.
        this.component.meshDirty = true;
    }
}
