/*
 * Editor slider from -25 to 25 in steps of 0.01, bound to the "Force" custom value for the
 * component's mBallType. setValue updates the slider and stores the value, and getValue reads it
 * back.
 */
package gamelogic.editortools;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ForceProperty extends SliderField {
    final ExplosiveBallLogic logic;

    ForceProperty(ExplosiveBallLogic explosiveBallLogic, Table table, Skin skin, String label) {
        this.logic = explosiveBallLogic;
        super(table, skin, label, -25.0F, 25.0F, 0.01F);
    }

    @Override
    public final float getValue() {
        // Shows 15, the default the explosion applies, when no value has been stored for this ball type.
        float f = logic.pComponent.getCustomValue("Force", logic.pComponent.mBallType, 15.0F);
        return f;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        // onDestroyBody reads this key, so a negative slider value reaches applyExplosion as a
        // negative force.
        this.logic.pComponent.setCustomValue("Force", logic.pComponent.mBallType, value);
    }
}
