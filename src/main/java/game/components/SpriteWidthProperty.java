/*
 * A slider from -256 to 256 in steps of 2 bound to a sprite renderable's width w, stored as a
 * float.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SpriteWidthProperty extends SliderField
{
    final ComponentRenderableSprite sprite;
    SpriteWidthProperty(ComponentRenderableSprite sprite, Table root, Skin skin, String name)
    {
        this.sprite = sprite;
        super(root, skin, name, -256f, 256f, 2f);
    }

    @Override
    public final float getValue()
    {
        return sprite.w;
    }

    @Override
    public final void setValue(float value)
    {
        super.setValue(value);
        // Negative widths within the slider range are stored as chosen.
        sprite.w = value;
    }
}
