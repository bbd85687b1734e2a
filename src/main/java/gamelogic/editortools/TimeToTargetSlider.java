/*
 * Editor slider bound to TargetMotionComponent.timeToTarget over 0 to 2 with a 0.001 step.
 * getValue reads the field; setValue updates the slider and then the field.
 */
package gamelogic.editortools;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class TimeToTargetSlider extends SliderField {

  final TargetMotionComponent owner;

  TimeToTargetSlider(TargetMotionComponent owner, Table table, Skin skin, String message) {
    this.owner = owner;
    super(table, skin, message, 0, 2, 0.001f);
  }

  @Override
  public final float getValue() {
            return owner.timeToTarget;
  }

  @Override
  public final void setValue(float value) {
    super.setValue(value);
            owner.timeToTarget = value;
  }
}
