/*
 * Change listener for GeometryEditor's "Flip Order" button. It reads the geometry's current
 * vertices, wraps them in an OutlinePolygon, calls b on it, converts the outline back to a flat
 * float array at offset 0, 0 and writes that with updateVertices, so each click acts on the latest
 * vertices.
 */
package app.editor;

import game.components.ComponentGeometry;
import axl.editor.terrain.TerrainCell;
import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class FlipOrderListener extends ChangeListener
{
	final GeometryEditor editor;
	final ComponentGeometry geometry;
	
	FlipOrderListener(GeometryEditor editor, ComponentGeometry geometry)
	{
		this.editor = editor;
		this.geometry = geometry;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		float[] vertices = geometry.getVertices();

		OutlinePolygon outline = new OutlinePolygon(vertices);
		outline.b();
		
		vertices = TerrainCell.toOffsetFloats(outline, 0, 0);
		
		geometry.updateVertices(vertices);
	}
}
