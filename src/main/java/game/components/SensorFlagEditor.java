/*
 * Binds a check box row to the body definition's isSensor flag. Each toggle writes it and
 * re-applies the definition to the body.
 */
package game.components;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Whether the body's fixture is a sensor (no
 * collision response, just overlap callbacks).
 */
final class SensorFlagEditor extends CheckBoxRow {

    final ComponentPhysics component;

    SensorFlagEditor(ComponentPhysics component, Table target, Skin skin, String propName) {
        // Set before super(...) so isChecked() works if the superclass constructor calls it.
        this.component = component;
        super(target, skin, propName);
    }

    @Override
    public final void onCheckedChanged(boolean value) {
        super.onCheckedChanged(value);
        // This flag lives on mDefinitionBodyPhysics itself, not on mBodyDef as the other body
        // flags do.
        this.component.mDefinitionBodyPhysics.isSensor = value;
        this.component.applyToBody();
    }

    @Override
    public final boolean isChecked() {
        return this.component.mDefinitionBodyPhysics.isSensor;
    }
}
