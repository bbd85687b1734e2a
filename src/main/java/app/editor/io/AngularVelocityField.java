/*
 * Slider from -10 to 10 in 0.01 steps that shows the body definition's angular velocity; each
 * change writes the new value and then calls applyToSelectedBody.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class AngularVelocityField extends SliderField {
    final DefinitionBodyPhysics physics;

    AngularVelocityField(DefinitionBodyPhysics physics, Table parent, Skin skin, String label) {
        // Set before super, so it is already available while the SliderField constructor runs.
        this.physics = physics;
        super(parent, skin, label, -10f, 10f, 0.01f);
    }

    @Override
    public float getValue() {
        return physics.mBodyDef.angularVelocity;
    }

    @Override
    public void setValue(float newValue) {
        super.setValue(newValue);
        physics.mBodyDef.angularVelocity = newValue;
        physics.applyToSelectedBody();
    }
}
