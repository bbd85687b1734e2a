// Stand-in for gdx-extension's ColorSwatch: one colour square of a SwatchGrid; a click fires a ChangeEvent from it.
package com.gdx.extension.ui.color;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Pools;

public class ColorSwatch extends Image
{
    private final Color swatchColor;

    public ColorSwatch(Color color, Drawable white)
    {
        super(white);
        swatchColor = new Color(color);
        setColor(swatchColor);
        addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                ChangeEvent change = Pools.obtain(ChangeEvent.class);
                fire(change);
                Pools.free(change);
            }
        });
    }

    public Color getSwatchColor()
    {
        return swatchColor;
    }
}
