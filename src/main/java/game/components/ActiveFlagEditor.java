/*
 * Binds a check box row to the physics body's active flag: the box reads mBodyDef.active, and each
 * toggle writes the new value back and re-applies the definition to the live body.
 */
package game.components;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Whether the body participates in the simulation.
 */
final class ActiveFlagEditor extends CheckBoxRow {

    final ComponentPhysics component;

    ActiveFlagEditor(ComponentPhysics component, Table target, Skin skin, String propName) {
        // Set before super(...) so the field is already usable if the superclass constructor calls
        // isChecked().
        this.component = component;
        super(target, skin, propName);
    }

    @Override
    public final void onCheckedChanged(boolean value) {
        super.onCheckedChanged(value);
        this.component.mDefinitionBodyPhysics.mBodyDef.active = value;
        // Without this call the flag would change only in the definition, not in the running body.
        this.component.applyToBody();
    }

    @Override
    public final boolean isChecked() {
        return this.component.mDefinitionBodyPhysics.mBodyDef.active;
    }
}
