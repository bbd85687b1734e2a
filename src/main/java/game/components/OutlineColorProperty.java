/*
 * A colour picker bound to an outline renderable's colorOutDef colour.
 */
package game.components;

import app.editor.ColorPicker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class OutlineColorProperty extends ColorPicker
{
    final ComponentRenderablePolygonOutline outline;
    OutlineColorProperty(ComponentRenderablePolygonOutline outline, Table root, Skin skin)
    {
        this.outline = outline;
        super(root, skin);
    }

    @Override
    public final Color getColor()
    {
        // This returns a copy, so the picker can alter the colour it is given without touching the
        // component's colour before onColorChanged runs.
        return outline.colorOutDef.cpy();
    }

    @Override
    public final void onColorChanged(Color c)
    {
        // The components of c are copied into the existing colour object instead of keeping the
        // passed reference.
        outline.colorOutDef.set(c);
    }
}
