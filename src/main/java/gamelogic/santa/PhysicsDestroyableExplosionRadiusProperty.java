/*
 * Editor slider for a destroyable component's explosion radius, from 0 to 100 in whole steps,
 * which gives 101 positions. getValue reads mExplosionRadius, and setValue updates the slider
 * before storing the value there.
 */
package gamelogic.santa;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PhysicsDestroyableExplosionRadiusProperty extends SliderField {
    final SANTAComponentPhysicsDestroyable destroyable;

    PhysicsDestroyableExplosionRadiusProperty(SANTAComponentPhysicsDestroyable destroyable, Table xparent, Skin skin, String xdescr) {
        this.destroyable = destroyable;
        super(xparent, skin, xdescr, 0, 100, 1);
    }

    @Override
    public float getValue() {
        return destroyable.mExplosionRadius;
    }


    @Override
    public void setValue(float xval) {
        super.setValue(xval);
        destroyable.mExplosionRadius = xval;
    }
}
