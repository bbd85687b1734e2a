/*
 * Change listener for GeometryEditor's "Restore" button; it writes a copy of mOwnVerticesOriginal
 * back through updateVertices.
 */
package app.editor;

import game.components.ComponentGeometry;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class RestoreVerticesListener extends ChangeListener
{
	final GeometryEditor editor;
	final ComponentGeometry geometry;
	
	RestoreVerticesListener(GeometryEditor editor, ComponentGeometry geometry)
	{
		this.editor = editor;
		this.geometry = geometry;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		float[] vertices = geometry.getVertices();
		float [] backup = geometry.mOwnVerticesOriginal;
		// Cloning keeps the stored original out of reach of later edits to the array now in use;
		// mOwnVerticesOriginal must not be null here.
		backup = backup.clone();
		
		geometry.updateVertices(backup);
	}
}
