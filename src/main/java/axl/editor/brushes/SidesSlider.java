package axl.editor.brushes;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Binds a slider to a CircleBrush's side count. setValue truncates to int, so 7.9 gives 7 sides,
 * and then calls initShape to rebuild the polygon.
 */
final class SidesSlider extends SliderField
{
    final CircleBrush owner;

    SidesSlider(CircleBrush circleBrush, Table toolsTable, Skin uiSkin, String name)
    {
        owner = circleBrush;
        super(toolsTable, uiSkin, name, 4, 128, 1);


    }

    @Override
    public float getValue()
    {
        return owner.sides;
    }

    @Override
    public void setValue(float v)
    {
        super.setValue(v);
        owner.sides = (int) v;
        owner.initShape();
    }
}
