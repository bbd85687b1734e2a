/*
 * Binds a check box row to mBodyDef.bullet: the box shows the stored flag, and each toggle writes
 * it back and re-applies the body definition so the running body picks it up.
 */
package game.components;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Toggles bullet mode (continuous collision
 * detection) for the body.
 */
final class BulletFlagEditor extends CheckBoxRow {

    final ComponentPhysics component;

    BulletFlagEditor(ComponentPhysics component, Table target, Skin skin, String propName) {
        // Set before super(...) so isChecked() can read through it if the superclass constructor
        // calls it.
        this.component = component;
        super(target, skin, propName);
    }

    @Override
    public final void onCheckedChanged(boolean value) {
        super.onCheckedChanged(value);
        this.component.mDefinitionBodyPhysics.mBodyDef.bullet = value;
        // Re-applies after the write so the definition and the body agree.
        this.component.applyToBody();
    }

    @Override
    public final boolean isChecked() {
        return this.component.mDefinitionBodyPhysics.mBodyDef.bullet;
    }
}
