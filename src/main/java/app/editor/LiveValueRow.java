package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class LiveValueRow
{
	public Label valueLabel;

	public LiveValueRow(String message, Table table, Skin widgetFactory)
	{
		// getValueText runs during construction, so subclasses set the fields it reads before
		// calling super.
		valueLabel = new LiveValueLabel(this, getValueText().toString(), widgetFactory);
		table.add(new Label(message, widgetFactory)).colspan(2).align(Align.left).width(80);
		table.add(valueLabel).align(Align.left);
		table.row();
	}

	protected String getValueText() {
		return "";
	}
}
