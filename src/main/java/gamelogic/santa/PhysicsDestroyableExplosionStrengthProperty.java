/*
 * Editor slider for a destroyable component's explosion strength, from 0 to 100 in steps of 1. The
 * current value is read from mExplosionStrength, and setValue writes it after the base slider
 * update.
 */
package gamelogic.santa;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PhysicsDestroyableExplosionStrengthProperty extends SliderField {
    final SANTAComponentPhysicsDestroyable destroyable;

    PhysicsDestroyableExplosionStrengthProperty(SANTAComponentPhysicsDestroyable destroyable, Table xparent, Skin skin, String xdescr) {
        this.destroyable = destroyable;
        super(xparent, skin, xdescr, 0, 100, 1);
    }

    @Override
    public float getValue() {
        return destroyable.mExplosionStrength;
    }


    @Override
    public void setValue(float xval) {
        super.setValue(xval);
        destroyable.mExplosionStrength = xval;
    }
}
