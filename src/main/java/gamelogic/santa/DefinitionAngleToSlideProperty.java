/*
 * Editor slider bound to a SANTADefinition's angleToSlide, ranging from -360 to 360 in steps of
 * 30. getValue reads the definition's field directly, and setValue updates the slider before
 * writing the field.
 */
package gamelogic.santa;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class DefinitionAngleToSlideProperty extends SliderField {
    final SANTADefinition definition;

    DefinitionAngleToSlideProperty(SANTADefinition definition, Table xparent, Skin skin, String xdescr) {
        // Assigned before the super call, so the field is already set if the base constructor
        // reads back through getValue.
        this.definition = definition;
        super(xparent, skin, xdescr, -360, 360, 30);
    }

    @Override
    public float getValue() {
        return definition.angleToSlide;
    }

    @Override
    public void setValue(float xval) {
        super.setValue(xval);
        definition.angleToSlide = xval;
    }
}
