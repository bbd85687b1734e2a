/*
 * Edits the soft body's mScaleRevJoint with a slider over 0.40 to 1.00 in steps of 0.01. It only
 * stores the value, with no dirty flag and no applyToBody() call.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Slider for {@code ComponentPhysicsSoftBody.mScaleRevJoint}.
 */
final class ScaleRevJointEditor extends SliderField {

    final ComponentPhysicsSoftBody body;

    ScaleRevJointEditor(ComponentPhysicsSoftBody body, Table target, Skin skin, String propName) {
        // Set before super(...) so getValue() works if the superclass constructor calls it.
        this.body = body;
        super(target, skin, propName, 0.40f, 1.00f, 0.01f);
    }

    @Override
    public final float getValue() {
        return this.body.mScaleRevJoint;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        this.body.mScaleRevJoint = value;
    }
}
