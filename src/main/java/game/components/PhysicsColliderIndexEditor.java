/*
 * Binds an index selector row to the body's collider index. The row shows the stored index, and
 * each selection writes it back and re-applies the body definition.
 */
package game.components;

import app.editor.IndexSelectorRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Lets the user pick the collider index for this body.
 */
final class PhysicsColliderIndexEditor extends IndexSelectorRow {

    final ComponentPhysics component;

    PhysicsColliderIndexEditor(ComponentPhysics component, Table target, Skin skin, String propName) {
        // Set before super(...) so getSelectedIndex() works if the superclass constructor calls
        // it.
        this.component = component;
        super(target, skin, propName);
    }

    @Override
    public final int getSelectedIndex() {
        return this.component.mDefinitionBodyPhysics.mColliderIndex;
    }

    @Override
    public final void setSelectedIndex(int index) {
        super.setSelectedIndex(index);
        this.component.mDefinitionBodyPhysics.mColliderIndex = index;
        // Without this call the new collider index would stay in the definition only.
        this.component.applyToBody();
    }
}
