/*
 * Shows a read-only row with a message and the x and y of getPoint's marker position in the
 * editor's scene. The numbers are fixed when the row is built and do not follow later moves.
 */
package app.editor;

import axl.stages.StageEditor;
import geometry.utils.PointDef;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class PointPositionRow	extends Actor
{
	Label label;

	public PointPositionRow(Table table, Skin widgetFactory, String message)
	{
		label = new Label(message, widgetFactory);
		table.add(label).align(Align.left);
		table.add(new Label("", widgetFactory)).fillX().align(Align.left);
		// The int cast truncates toward zero, so 12.9 shows as 12 and -3.7 as -3.
		table.add(new Label("x = " + (int) getPoint().getMarkerPosition(StageEditor.instance.getScene()).x + " y = " + (int) getPoint().getMarkerPosition(StageEditor.instance.getScene()).y,
				widgetFactory)).fillX().align(Align.left);
		table.row().fillX();
	}

	public PointDef getPoint() {
		return null;
	}
}
