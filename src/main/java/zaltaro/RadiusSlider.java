/*
 * Editor slider bound to a CutRadialAction's cutRadius, built with 15, 200 and 1 for SliderField;
 * reading and writing go straight to the action's field.
 */
package zaltaro;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class RadiusSlider extends SliderField
  {
  final CutRadialAction action;
  
  RadiusSlider(CutRadialAction action, Table table, Skin skin, String name)
    {
    this.action=action;
    super(table, skin, name, 15, 200, 1);
    }


  @Override
  final public float getValue()
    {
    return action.cutRadius;
    }
    
    
  @Override
  final public void setValue(float value)
    {
    super.setValue(value);
    action.cutRadius=value;
    }
  }
