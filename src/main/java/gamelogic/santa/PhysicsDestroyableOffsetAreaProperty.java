/*
 * Editor slider for a destroyable component's offset area, limited to 0 to 100 in steps of 1.
 * getValue returns mOffsetArea, and setValue updates the slider and then the component field.
 */
package gamelogic.santa;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PhysicsDestroyableOffsetAreaProperty extends SliderField {
    final SANTAComponentPhysicsDestroyable destroyable;

    PhysicsDestroyableOffsetAreaProperty(SANTAComponentPhysicsDestroyable destroyable, Table xparent, Skin skin, String xdescr) {
        this.destroyable = destroyable;
        super(xparent, skin, xdescr, 0, 100, 1);
    }

    @Override
    public float getValue() {
        return destroyable.mOffsetArea;
    }

    @Override
    public void setValue(float xval) {
        super.setValue(xval);
        destroyable.mOffsetArea = xval;
    }
}
