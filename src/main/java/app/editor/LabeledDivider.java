/*
 * Adds a heading to a three-column table as two full-width rows: a text label, then a bar cut from
 * the skin's "white" region, both tinted alike. setColor keeps label, bar and stored tint
 * together.
 */
package app.editor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class LabeledDivider extends Actor
{
	public Label label;
	/**
	 * The label and bar both take their colour from this object, and setColor overwrites it in
	 * place.
	 */
	Color			tint = new Color(0, 1, 1, 0.4f);
	private Image	bar;

	public LabeledDivider(final String text, final Table table, Skin widgetFactory)
	{
		label = new Label(text, widgetFactory);
		label.setColor(tint);

		table.add(label).colspan(3).pad(0).expandX().fillX().padTop(2).padBottom(2);
		table.row().fillX();

		// A white region makes the bar show exactly the Image's tint colour.
		TextureRegion bluish = new TextureRegion(widgetFactory.getRegion("white"));
		bar = new Image(bluish);
		bar.setColor(tint);
		table.add(bar).colspan(3).pad(0).expandX().fillX();
		table.row().fillX();

	}
	@Override
	public final void setColor(Color color)
	{
		super.setColor(color);
		tint.set(color);
		label.setColor(color);
		bar.setColor(color);

	}
}
