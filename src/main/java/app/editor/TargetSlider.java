/*
 * Slider from 0.1 to 5 in steps of 0.1, bound to the owning panel's tween target: getValue reads
 * the tween directly, and setValue updates the slider and then writes the tween.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class TargetSlider extends SliderField {
    final TweenEditorPanel owner;

    TargetSlider(TweenEditorPanel panel, Table table, Skin skin, String name) {
        owner = panel;
        super(table, skin, name, 0.1f, 5f, 0.1f);
    }

    @Override
    public float getValue() {
        return owner.tween.target;
    }

    @Override
    public void setValue(float value) {
        super.setValue(value);
        owner.tween.target = value;
    }
}
