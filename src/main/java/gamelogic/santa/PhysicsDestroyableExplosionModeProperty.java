/*
 * Dropdown row that selects the explosion mode of a destroyable physics component. getDefaultValue
 * seeds the row from the component's current mode, and onSelected stores the picked mode back.
 */
package gamelogic.santa;

import app.editor.GenericSelectRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PhysicsDestroyableExplosionModeProperty extends GenericSelectRow {
    final SANTAComponentPhysicsDestroyable destroyable;

    PhysicsDestroyableExplosionModeProperty(SANTAComponentPhysicsDestroyable destroyable, Table xparent, Skin skin, Class<?> aClass, String xdescr) {
        this.destroyable = destroyable;
        super(xparent, skin, aClass, xdescr);
    }

    @Override
    public Object getDefaultValue() {
        return destroyable.mExplosionMode;
    }

    @Override
    public void onSelected(Object selectedItem) {
        // The cast throws ClassCastException for any item that is not a SANTAEXplosionMode, so the
        // class given to the constructor must be that enum.
        SANTAEXplosionMode mode = (SANTAEXplosionMode) selectedItem;
        super.onSelected(mode);
        destroyable.mExplosionMode = mode;
    }
}
