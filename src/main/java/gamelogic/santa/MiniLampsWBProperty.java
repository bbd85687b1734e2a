/*
 * Editor slider bound to the mini-lamps wB value over the same -256 to 256 range in steps of 2. It
 * reads the component field and writes to it after the base slider is updated.
 */
package gamelogic.santa;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MiniLampsWBProperty extends SliderField {
    final SANTAComponentMiniLamps lamps;

    MiniLampsWBProperty(SANTAComponentMiniLamps lamps, Table xparent, Skin skin, String xdescr) {
        this.lamps = lamps;
        super(xparent, skin, xdescr, -256, 256, 2);
    }

    @Override
    public float getValue() {
        return lamps.wB;
    }

    @Override
    public void setValue(float xval) {
        super.setValue(xval);
        lamps.wB = xval;
    }
}
