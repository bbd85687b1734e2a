/*
 * Slider row from 0 to 2 in steps of 0.01 bound to the Y target scale of a scale-to action through
 * getY and setY.
 */
package app.actors.actions;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ScaleYEditor extends SliderField {
    final ClippedScaleToAction owner;

    ScaleYEditor(ClippedScaleToAction clippedScaleToAction, Table rightTABLE, Skin uiSKIN, String label) {
        // Set before super, so overridden getters see the owner.
        owner = clippedScaleToAction;
        super(rightTABLE, uiSKIN, label, 0, 2, 0.01f);
    }

    @Override
    public float getValue() {
        return owner.getY();
    }

    @Override
    public void setValue(float value) {
        super.setValue(value);
        owner.setY(value);
    }
}
