/*
 * Change listener for GeometryEditor's "1x1" button. It opens a SquarizeDialog on the editor's
 * stage asking for a size in Box2d meters, and holds the geometry component the dialog reads back
 * through listener.geometry on confirm.
 */
package app.editor;

import game.components.ComponentGeometry;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SquarizeListener extends ChangeListener
{
	final GeometryEditor editor;
	final Skin skin;
	final ComponentGeometry geometry;
	
	SquarizeListener(GeometryEditor editor, Skin skin, ComponentGeometry geometry)
	{
		this.editor = editor;
		this.skin = skin;
		this.geometry = geometry;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		SquarizeDialog dialog = new SquarizeDialog(this, "Box2d meters", skin, "(float)");
		dialog.show(editor.getStage());
	}
}
