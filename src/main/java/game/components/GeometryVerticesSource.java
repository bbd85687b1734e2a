/*
 * Vertex selector source that hands the geometry component's own vertex array and its owning
 * editor actor to the selector; the array is returned as is, not copied.
 */
package game.components;

import app.actors.EditorActor;
import app.editor.VertexSelector;

final class GeometryVerticesSource extends VertexSelector
{
	final ComponentGeometry geometry;
	final EditorActor actor;

	GeometryVerticesSource(ComponentGeometry geometry, EditorActor actor)
	{
		this.geometry = geometry;
		this.actor = actor;
		super();
	}

	@Override
	public final float[] getVertices()
	{
		return geometry.mOwnVertices;
	}

	@Override
	public final EditorActor getActor()
	{
		return actor;
	}
}
