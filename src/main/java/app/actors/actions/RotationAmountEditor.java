/*
 * Slider row from -100 to 100 in steps of 0.1 that reads and writes the owning rotate-by action's
 * amount directly.
 */
package app.actors.actions;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class RotationAmountEditor extends SliderField {
    final ClippedRotateByAction owner;

    RotationAmountEditor(ClippedRotateByAction clippedRotateByAction, Table rightTABLE, Skin uiSKIN, String label) {
        // Set before super, so overridden getters see the owner during construction.
        owner = clippedRotateByAction;
        super(rightTABLE, uiSKIN, label, -100, 100, 0.1f);
    }

    @Override
    public float getValue() {
        return owner.amount;
    }

    @Override
    public void setValue(float value) {
        super.setValue(value);
        owner.amount = value;
    }
}
