// Stand-in for gdx-extension's SwatchGrid: a Table of ColorSwatches laid out row by row, SwatchData's column count per row.
package com.gdx.extension.ui.color;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.gdx.extension.ui.color.model.SwatchData;

public class SwatchGrid extends Table
{
    private static final float SWATCH_SIZE = 10;
    private static Texture white;

    /** The flag's meaning is not known from the callers; it does not change the grid. */
    public SwatchGrid(SwatchData data, boolean flag, Skin skin)
    {
        super(skin);
        if (white == null)
        {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            white = new Texture(pixmap);
            pixmap.dispose();
        }
        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(white));
        int count = 0;
        for (Color color : data.getColors())
        {
            add(new ColorSwatch(color, drawable)).size(SWATCH_SIZE).pad(1);
            if (++count % data.getColumns() == 0)
                row();
        }
    }
}
