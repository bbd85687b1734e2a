// Stand-in for gdx-extension's SwatchData: the colours of a swatch grid and how many columns it has.
package com.gdx.extension.ui.color.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

public class SwatchData
{
    private final int columns;
    private final Array<Color> colors = new Array<Color>();

    public SwatchData(int columns, int rows)
    {
        this.columns = columns;
        colors.ensureCapacity(columns * rows);
    }

    public int getColumns()
    {
        return columns;
    }

    public Array<Color> getColors()
    {
        return colors;
    }
}
