/*
 * Color picker bound to a level lister's initial color. It displays that Color object itself and
 * copies each picked color into it with set, so the lister keeps its own instance.
 */
package game.components;

import app.editor.ColorPicker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ColorField extends ColorPicker
{
	final ComponentLevelLister lister;

	ColorField(ComponentLevelLister lister, Table editorTable, Skin uiskin)
	{
		this.lister = lister;
		super(editorTable, uiskin);
	}

	@Override
	public final Color getColor()
	{
		return lister.color_initial;
	}

	@Override
	public final void onColorChanged(Color newColor)
	{
		lister.color_initial.set(newColor);
	}
}
