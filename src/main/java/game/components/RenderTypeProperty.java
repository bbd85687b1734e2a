/*
 * A select row that shows a touch area component's current render type as its default and stores
 * each selected value back into the component.
 */
package game.components;

import app.editor.GenericSelectRow;
import app.render.RenderType;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class RenderTypeProperty extends GenericSelectRow
{
    final TouchAreaComponent owner;
    RenderTypeProperty(TouchAreaComponent owner, Table root, Skin skin, Class clazz, String name)
    {
        this.owner = owner;
        super(root, skin, clazz, name);
    }

    @Override
    public final Object getDefaultValue()
    {
        return owner.renderType;
    }

    @Override
    public final void onSelected(Object value)
    {
        // The cast relies on the row being built with RenderType.class, as TouchAreaComponent
        // does. Items of any other type would throw ClassCastException here.
        RenderType type = (RenderType) value;
        super.onSelected(type);
        owner.renderType = type;
    }
}
