/*
 * Editor slider for a SANTADefinition's timerToDisable, limited to 0 to 2 in steps of 0.1, which
 * gives 21 positions. Reads come straight from the definition, and writes update the slider and
 * then the field.
 */
package gamelogic.santa;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class DefinitionTimerToDisableProperty extends SliderField {
    final SANTADefinition definition;

    DefinitionTimerToDisableProperty(SANTADefinition definition, Table xparent, Skin skin, String xdescr) {
        this.definition = definition;
        super(xparent, skin, xdescr, 0, 2, 0.1f);
    }

    @Override
    public float getValue() {
        return definition.timerToDisable;
    }

    @Override
    public void setValue(float xval) {
        super.setValue(xval);
        definition.timerToDisable = xval;
    }
}
