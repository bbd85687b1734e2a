/*
 * Change listener for GeometryEditor's "Fix center" button; every change event calls
 * recalculateCenter on the geometry component it was built with.
 */
package app.editor;

import game.components.ComponentGeometry;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class FixCenterListener extends ChangeListener
{
	final GeometryEditor editor;
	final ComponentGeometry geometry;
	
	FixCenterListener(GeometryEditor editor, ComponentGeometry geometry)
	{
		this.editor = editor;
		this.geometry = geometry;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		geometry.recalculateCenter();
	}
}
