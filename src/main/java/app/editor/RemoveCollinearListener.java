/*
 * Change listener for GeometryEditor's "Remove collinear" button. It turns the geometry's current
 * vertices into libGDX Vector2 points through an OutlinePolygon, filters them with
 * PolygonCleaner.removeNearStraightPoints at a tolerance of 0, and writes the result back through
 * updateVertices.
 */
package app.editor;

import game.components.ComponentGeometry;
import axl.editor.terrain.TerrainCell;
import geometry.utils.OutlinePolygon;
import geometry.utils.PolygonCleaner;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Array;

import toxi.geom.Vec2D;

final class RemoveCollinearListener extends ChangeListener
{
	final GeometryEditor editor;
	final ComponentGeometry geometry;
	final OutlinePolygon outline;
	
	RemoveCollinearListener(GeometryEditor editor, ComponentGeometry geometry, OutlinePolygon outline)
	{
		this.editor = editor;
		this.geometry = geometry;
		this.outline = outline;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		float[] vertices = geometry.getVertices();

		// Built fresh from the current vertices instead of using the outline field, which holds
		// GeometryEditor's build-time snapshot and would not reflect edits made since.
		OutlinePolygon outline = new OutlinePolygon(vertices);
		
		Array<Vector2> points = new Array<Vector2>();
		for(Vec2D p : outline)
		{
			points.add(new Vector2(p.x, p.y));
		}
		
		Array<Vector2> out = PolygonCleaner.removeNearStraightPoints(points, 0);
		vertices = TerrainCell.toFloats(out);
		
		geometry.updateVertices(vertices);
	}
}
