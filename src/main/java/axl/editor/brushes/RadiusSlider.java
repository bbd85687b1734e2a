/*
 * Binds a slider to a CircleBrush's radius. getValue reads the radius, and setValue writes it back
 * and calls initShape, which replaces the working vertices with a freshly built, unrotated
 * polygon.
 */
package axl.editor.brushes;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class RadiusSlider extends SliderField
{
    final CircleBrush owner;

    RadiusSlider(CircleBrush circleBrush, Table toolsTable, Skin uiSkin, String name)
    {
        owner = circleBrush;
        super(toolsTable, uiSkin, name, 1, 256, 1);

    }

    @Override
    public float getValue()
    {
        return owner.radius;
    }

    @Override
    public void setValue(float v)
    {
        super.setValue(v);
        owner.radius = v;
        owner.initShape();
    }
}
