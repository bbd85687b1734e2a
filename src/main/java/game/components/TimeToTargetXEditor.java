/*
 * Sets the camera follower's X time to target from a slider over 0.01 to 2 in steps of 0.1. The
 * value is stored directly.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Slider for the camera follow time to target on
 * the X axis.
 */
final class TimeToTargetXEditor extends SliderField {

    final ComponentCameraFollowActor component;

    TimeToTargetXEditor(ComponentCameraFollowActor component, Table target, Skin skin, String propName) {
        // Set before super(...) so getValue() works if the superclass constructor calls it.
        this.component = component;
        // The lower bound is 0.01 rather than 0.
        super(target, skin, propName, 0.01f, 2f, 0.1f);
    }

    @Override
    public final float getValue() {
        return this.component.timeToTargetX;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        this.component.timeToTargetX = value;
    }
}
