/*
 * Editor slider from 0 to 250 in steps of 1, bound to the "Radius" custom value, which falls back
 * to 150 as in ExplosiveBallLogic. getValue reads with logic.mCurrentBallType, while setValue
 * writes with pComponent.mBallType.
 */
package gamelogic.editortools;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class RadiusProperty extends SliderField {

    final ExplosiveBallLogic logic;

    RadiusProperty(ExplosiveBallLogic explosiveBallLogic, Table table, Skin skin, String label) {
        this.logic = explosiveBallLogic;
        super(table, skin, label, 0.0F, 250.0F, 1.0F);
    }

    @Override
    public final float getValue() {
        float f = this.logic.pComponent.getCustomValue("Radius", this.logic.mCurrentBallType, 150.0F);
        return f;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        this.logic.pComponent.setCustomValue("Radius", logic.pComponent.mBallType, value);
    }
}
