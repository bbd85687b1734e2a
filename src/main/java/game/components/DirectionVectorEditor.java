/*
 * Edits the bridge's integer direction components with two sliders, each over −1 to 1 in steps of
 * 1. Each axis therefore takes −1, 0 or 1.
 */
package game.components;

import app.editor.DualSliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Edits the ComponentPhysicsBridge.dirX and dirY fields.
 * The slider values are truncated to int when copied
 * into the bridge in setFirstValue(float)/setSecondValue(float).
 */
final class DirectionVectorEditor extends DualSliderField {

    final ComponentPhysicsBridge bridge;

    DirectionVectorEditor(ComponentPhysicsBridge bridge, Table target, Skin skin,
                          String title, String firstLabel, String secondLabel) {
        // Set before super(...) so both getters work if the superclass constructor reads them.
        this.bridge = bridge;
        super(target, skin, title,
                firstLabel, secondLabel,
                -1f, 1f, 1f);
    }

    @Override
    public final float getFirstValue() {
        // The int field is widened to float for the slider.
        return this.bridge.dirX;
    }

    @Override
    public final void setFirstValue(float value) {
        super.setFirstValue(value);
        // The cast truncates toward zero: −1.0 gives −1, but an in-between value such as −0.6
        // would give 0.
        this.bridge.dirX = (int) value;
    }

    @Override
    public final float getSecondValue() {
        return this.bridge.dirY;
    }

    @Override
    public final void setSecondValue(float value) {
        super.setSecondValue(value);
        // Same truncation as dirX: 1.0 gives 1 and 0.9 would give 0.
        this.bridge.dirY = (int) value;
    }
}
