/*
 * Binds a check box row to mBodyDef.fixedRotation. The box shows the stored flag, and each toggle
 * writes it back and re-applies the body definition.
 */
package game.components;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Lock the body's rotation.
 */
final class FixedRotationEditor extends CheckBoxRow {

    final ComponentPhysics component;

    FixedRotationEditor(ComponentPhysics component, Table target, Skin skin, String propName) {
        // Set before super(...) so isChecked() works if the superclass constructor calls it.
        this.component = component;
        super(target, skin, propName);
    }

    @Override
    public final void onCheckedChanged(boolean value) {
        super.onCheckedChanged(value);
        this.component.mDefinitionBodyPhysics.mBodyDef.fixedRotation = value;
        // Needed so the running body takes the new rotation lock, not just the definition.
        this.component.applyToBody();
    }

    @Override
    public final boolean isChecked() {
        return this.component.mDefinitionBodyPhysics.mBodyDef.fixedRotation;
    }
}
