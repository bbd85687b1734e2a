/*
 * Editor slider for the mini-lamps totalTimeFx, from 0 to 1 in steps of 0.1, giving 11 positions.
 * Reads come from the component, and setValue updates the slider first and then the component.
 */
package gamelogic.santa;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MiniLampsTotalTimeFxProperty extends SliderField {
    final SANTAComponentMiniLamps lamps;

    MiniLampsTotalTimeFxProperty(SANTAComponentMiniLamps lamps, Table xparent, Skin skin, String xdescr) {
        this.lamps = lamps;
        super(xparent, skin, xdescr, 0, 1, 0.1f);
    }

    @Override
    public float getValue() {
        return lamps.totalTimeFx;
    }

    @Override
    public void setValue(float xval) {
        super.setValue(xval);
        lamps.totalTimeFx = xval;
    }
}
