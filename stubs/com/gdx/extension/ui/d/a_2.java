// Stand-in for gdx-extension's actor list widget: a Table holding the given actors, one full-width row each.
package com.gdx.extension.ui.d;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class a_2<T extends Actor> extends Table
{
    public a_2(T[] items)
    {
        for (T item : items)
        {
            add(item).expandX().fillX();
            row();
        }
    }
}
