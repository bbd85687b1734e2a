/*
 * Edits the mesh path's whole-number indent with a slider over 0 to 10 in steps of 1. The value is
 * stored without a dirty flag.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Slider for the mesh path's indent, stored as an int
 * internally (ComponentRenderableMeshPath.indent).
 */
final class IndentEditor extends SliderField {

    final ComponentRenderableMeshPath component;

    IndentEditor(ComponentRenderableMeshPath component, Table target, Skin skin, String propName) {
        // Set before super(...) so getValue() works if the superclass constructor calls it.
        this.component = component;
        super(target, skin, propName, 0f, 10f, 1f);
    }

    @Override
    public final float getValue() {
        return this.component.indent;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        // The cast truncates: stepped values such as 4.0 give 4, but a value like 3.7 would become
        // 3.
        this.component.indent = (int) value;
    }
}
