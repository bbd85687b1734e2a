/*
 * Editor slider bound to the y component of a TargetMotionComponent's offset, over -2 to 2 in 0.01
 * steps. Reading returns the live field; writing updates both the slider and the field.
 */
package gamelogic.editortools;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SpeedYSlider extends SliderField {

            final TargetMotionComponent owner;


  SpeedYSlider(TargetMotionComponent owner, Table table, Skin skin, String message) {
    this.owner = owner;
    super(table, skin, message, -2, 2, 0.01f);
  }

  @Override
  public final float getValue() {
            return owner.offset.y;
  }

  @Override
  public final void setValue(float value) {
    super.setValue(value);
            owner.offset.y = value;
  }
}
