/*
 * Editor slider for the coin radius; it shows pixels while the physics definition stores meters.
 */
package gamelogic.santa;

import app.editor.SliderField;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class CoinRadiusSlider extends SliderField {
    final SantaCoinActor owner;

    CoinRadiusSlider(final SantaCoinActor owner, final Table table, final Skin skin, final String title) {
        this.owner = owner;
        super(table, skin, title, 0.1f, 20.0f, 0.1f);
    }

    @Override
    public final float getValue() {
        // Example: a radius of 0.2 m with pixelsPerMeter 100 shows as 20, and setValue turns 20
        // back into 0.2 with metersPerPixel.
        return this.owner.physicsDef.mBodyDef.radius * StageEditor.instance.getScene().pixelsPerMeter;
    }

    @Override
    public final void setValue(final float value) {
        super.setValue(value);
        // Existing CoinBody instances keep their size, because the radius is read only when a body
        // is built.
        this.owner.physicsDef.mBodyDef.radius = StageEditor.instance.getScene().metersPerPixel * value;
    }
}
