/*
 * Editor slider bound to a SANTADefinition's groundSensorHeight, from 0 to 200 in steps of 2. The
 * getter reads the field live, and setValue passes the value to the slider first, then stores it.
 */
package gamelogic.santa;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class DefinitionGroundSensorHeightProperty extends SliderField {
    final SANTADefinition definition;

    DefinitionGroundSensorHeightProperty(SANTADefinition definition, Table xparent, Skin skin, String xdescr) {
        this.definition = definition;
        super(xparent, skin, xdescr, 0, 200, 2);
    }

    @Override
    public float getValue() {
        return definition.groundSensorHeight;
    }

    @Override
    public void setValue(float xval) {
        super.setValue(xval);
        definition.groundSensorHeight = xval;
    }
}
