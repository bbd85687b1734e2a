/*
 * Editor slider for the mini-lamps hA value, ranging from -256 to 256 in steps of 2, which gives
 * 257 positions. The component field is the source for reads and the target for writes.
 */
package gamelogic.santa;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MiniLampsHAProperty extends SliderField {
    final SANTAComponentMiniLamps lamps;

    MiniLampsHAProperty(SANTAComponentMiniLamps lamps, Table xparent, Skin skin, String xdescr) {
        this.lamps = lamps;
        super(xparent, skin, xdescr, -256, 256, 2);
    }

    @Override
    public float getValue() {
        return lamps.hA;
    }

    @Override
    public void setValue(float xval) {
        super.setValue(xval);
        lamps.hA = xval;
    }
}
