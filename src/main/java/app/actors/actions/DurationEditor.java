/*
 * Slider row from 0 to 1 in steps of 0.01 that shows and edits a temporal action's duration in
 * seconds.
 */
package app.actors.actions;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class DurationEditor extends SliderField {
    final TemporalAction owner;

    DurationEditor(TemporalAction temporalAction, Table rightTABLE, Skin uiSKIN, String label) {
        // Set before super, so the overridden getters already see the owner if called during
        // construction.
        owner = temporalAction;
        super(rightTABLE, uiSKIN, label, 0, 1, 0.01f);
    }

    @Override
    public float getValue() {
        return owner.getDuration();
    }

    @Override
    public void setValue(float value) {
        super.setValue(value);
        owner.setDuration(value);
    }
}
